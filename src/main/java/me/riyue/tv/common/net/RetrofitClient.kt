/*
 * Declares the three history endpoints and builds a Retrofit client for them. A new Retrofit is
 * built on every call, and Gson maps the JSON bodies to BaseResponse.
 */
package me.riyue.tv.common.net

import me.riyue.tv.common.AppConfig
import me.riyue.tv.model.common.BaseResponse
import me.riyue.tv.model.history.HistoryEntity
import me.riyue.tv.model.videodetail.SyncOfflineHistoryRequest
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface HistoryApi {
    /**
     * Query keys are sent as given; the test server reads limit and pg.
     */
    @GET("history/list")
    suspend fun getHistory(@QueryMap query: Map<String, String>): BaseResponse<List<HistoryEntity>>

    @GET("history/delete")
    suspend fun deleteHistory(@QueryMap query: Map<String, String>): BaseResponse<Any>

    @POST("history/sync")
    suspend fun syncOfflineHistory(@Body body: SyncOfflineHistoryRequest): BaseResponse<Any>
}

object RetrofitClient {
    /**
     * Every HistoryApi built below shares this client and its connection pool.
     */
    private val client = OkHttpClient()

    /** The history API at the base URL that AppConfig holds now. */
    fun historyApi(): HistoryApi = Retrofit.Builder()
        .baseUrl(AppConfig.baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(HistoryApi::class.java)
}
