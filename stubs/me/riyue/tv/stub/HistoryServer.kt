// Stand-in for the history server, which can't be had here: keeps history rows in memory, one per
// vod_id, and answers the app's three history calls as BaseResponse JSON.
// Run: java -cp <class path> me.riyue.tv.stub.HistoryServerKt PORT
package me.riyue.tv.stub

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import me.riyue.tv.model.common.BaseResponse
import me.riyue.tv.model.history.HistoryEntity
import me.riyue.tv.model.videodetail.SyncOfflineHistoryRequest

class HistoryServer(port: Int) {
    val rows = LinkedHashMap<Int, HistoryEntity>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port

    init {
        server.createContext("/history/list") { exchange ->
            val query = query(exchange)
            val limit = query["limit"]?.toInt() ?: PAGE_SIZE
            val page = query["pg"]?.toInt() ?: 1
            reply(exchange, synchronized(rows) {
                rows.values.sortedByDescending { it.greate_update_time }.drop((page - 1) * limit).take(limit)
            })
        }
        server.createContext("/history/delete") { exchange ->
            synchronized(rows) { rows.remove(query(exchange)["id"]?.toInt()) }
            reply(exchange, null)
        }
        server.createContext("/history/sync") { exchange ->
            val request = gson.fromJson(exchange.requestBody.reader(), SyncOfflineHistoryRequest::class.java)
            synchronized(rows) { request.list.forEach { rows[it.vod_id] = it } }
            reply(exchange, null)
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.query?.split("&")?.associate { it.substringBefore("=") to it.substringAfter("=") } ?: emptyMap()

    private fun reply(exchange: HttpExchange, data: Any?) {
        val body = gson.toJson(BaseResponse(1, "", data)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

fun main(args: Array<String>) {
    val server = HistoryServer(args[0].toInt())
    println("history server on 127.0.0.1:${server.port}")
}
