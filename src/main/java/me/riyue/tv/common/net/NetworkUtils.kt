/*
 * Gives a network check and a per-install client id, both using the context that
 * MainApplication.onCreate assigns; calling either before then throws.
 */
package me.riyue.tv.common.net

import android.content.Context
import android.net.ConnectivityManager
import java.util.UUID

object NetworkUtils {
    lateinit var context: Context

    fun isConnected(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /** A stable id of this install, made at its first use. */
    fun clientId(): String {
        val prefs = context.getSharedPreferences("network", Context.MODE_PRIVATE)
        return prefs.getString("client_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("client_id", it).apply() }
    }
}
