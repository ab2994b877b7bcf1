/*
 * Sets up shared app state at start. onCreate gives NetworkUtils the application context and puts
 * the history database into DatabaseHolder. It then fills four static a_2 services: three run RSA
 * with AppConfig's keys and carry ciphertext as Base64, and the fourth answers with
 * AppConfig.baseUrl. Each service replies once through its callback and turns any failure into a
 * null reply. The statics stay null until onCreate runs.
 */
package me.riyue.tv.app

import S1.a_2
import android.app.Application
import app.fragment.FragmentContextFix
import dagger.hilt.internal.GeneratedComponent
import java.security.Key
import java.util.Base64
import javax.crypto.Cipher
import me.riyue.tv.common.AppConfig
import me.riyue.tv.common.db.DatabaseHolder
import me.riyue.tv.common.db.HistoryDatabase
import me.riyue.tv.common.net.NetworkUtils

/** The app is its own Hilt component: the entry points that it implements are its bindings. */
class MainApplication : Application(), GeneratedComponent, FragmentContextFix.FlagProvider {

    override fun onCreate() {
        super.onCreate()
        NetworkUtils.context = this
        DatabaseHolder.db = HistoryDatabase(this)
        // PKCS#1 v1.5 padding caps one message at the key's byte length minus 11, so longer text
        // fails and gets a null reply.
        privateKeyEncryptor = service { Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, AppConfig.privateKey(), it.toByteArray())) }
        privateKeyDecryptor = service { String(rsa(Cipher.DECRYPT_MODE, AppConfig.privateKey(), Base64.getDecoder().decode(it))) }
        secretDecoder = service { String(rsa(Cipher.DECRYPT_MODE, AppConfig.publicKey(), Base64.getDecoder().decode(it))) }
        // baseUrl is read on each request, so a later change to it is what gets answered.
        domainResolver = service { AppConfig.baseUrl }
    }

    /** This app binds no flag. */
    override fun getFlags(): Set<Boolean> = emptySet()

    companion object {
        @JvmStatic var privateKeyEncryptor: a_2? = null
        @JvmStatic var privateKeyDecryptor: a_2? = null
        @JvmStatic var secretDecoder: a_2? = null
        @JvmStatic var domainResolver: a_2? = null

        /** A service that replies once with its answer, or with null when it can't compute one. */
        private fun service(answer: (String) -> String) = a_2 { message, reply -> reply.a(runCatching { answer(message) }.getOrNull()) }

        private fun rsa(mode: Int, key: Key, input: ByteArray): ByteArray =
            Cipher.getInstance("RSA/ECB/PKCS1Padding").run { init(mode, key); doFinal(input) }
    }
}
