/*
 * Tests the history helpers while online, against an in-process HistoryServer on a free port.
 * Before each test baseUrl points at that server, and afterwards the default comes back, since
 * RetrofitClient reads baseUrl on every call. The tests show that lists come from the server and
 * that resuming uses the passed history. They show that removal touches only the server, and that
 * sync uploads the local rows newer than the stored last-sync time.
 */
package me.riyue.tv

import app.history.helper.initLastHistoryInfo
import app.history.helper.list
import app.history.helper.listWithLimit
import app.history.helper.removeById
import app.history.helper.syncOfflineHistory
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import me.riyue.tv.common.AppConfig
import me.riyue.tv.common.db.DatabaseHolder
import me.riyue.tv.model.videodetail.LastHistoryInfoModel
import me.riyue.tv.model.videodetailnormal.VodUrl
import me.riyue.tv.model.videodetailnormal.VodUrlWithPlayer
import me.riyue.tv.stub.HistoryServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryOnlineTest {
    private val dao = DatabaseHolder.db.historyDao()
    /**
     * Port 0 lets the system pick a free port, which is read back through server.port.
     */
    private val server = HistoryServer(0)
    private val defaultUrl = AppConfig.baseUrl

    @Before
    fun pointAtTheServer() {
        AppConfig.baseUrl = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stopTheServer() {
        server.stop()
        // AppConfig is process-wide, so a leftover URL would reach later tests.
        AppConfig.baseUrl = defaultUrl
    }

    private fun seedServer() = listOf(history(1, 10), history(2, 30), history(3, 20)).forEach { server.rows[it.vod_id] = it }

    @Test
    fun listsTheServersRows() = runBlocking {
        seedServer()
        // Times 30, 20 and 10 on the server give vods 2, 3 and 1.
        assertEquals(listOf(2, 3, 1), list(1).data!!.map { it.vod_id })
    }

    @Test
    fun listsTheServersNewestRowsUpToALimit() = runBlocking {
        seedServer()
        assertEquals(listOf(2, 3), listWithLimit(2).data!!.map { it.vod_id })
    }

    @Test
    fun resumesFromThePassedHistory() = runBlocking {
        val players = listOf(VodUrlWithPlayer("hd", 1, listOf(VodUrl("EP2", 1))))
        assertEquals(LastHistoryInfoModel(1, 1, 300), initLastHistoryInfo(players, history(1, 10), 1))
    }

    @Test
    fun removesTheServerRowAndKeepsTheLocalOne() = runBlocking {
        seedServer()
        dao.insert(history(1, 10))
        removeById(1)
        assertEquals(setOf(2, 3), server.rows.keys)
        assertEquals(listOf(1), dao.findAll().map { it.vod_id })
    }

    @Test
    fun syncUploadsTheRowsNewerThanTheLastSyncAndResetsIt() = runBlocking {
        val kv = MMKV.defaultMMKV()
        kv.putLong("last_sync_offline_video_play_time", 15)
        // With no local rows newer than 15, the stored time stays 15.
        syncOfflineHistory()
        assertEquals(15L, kv.getLong("last_sync_offline_video_play_time", 0))

        listOf(history(1, 10), history(2, 20)).forEach(dao::insert)
        // Only vod 2, at time 20, is newer than 15, so only it reaches the server; the stored time
        // is then 0.
        syncOfflineHistory()
        assertEquals(setOf(2), server.rows.keys)
        assertEquals(0L, kv.getLong("last_sync_offline_video_play_time", -1))
    }

    @Test
    fun aFailedRequestGivesAnErrorResponse() = runBlocking {
        // With the server stopped the request fails, and the helper answers with a code other than
        // 1.
        server.stop()
        assertNotEquals(1, list(1).code)
    }
}
