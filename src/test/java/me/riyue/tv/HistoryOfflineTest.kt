/*
 * Tests the history helpers with no active network, using the local table in DatabaseHolder.
 * saveHistoryOffline keeps one row per vod and skips empty progress, and initLastHistoryInfo
 * resumes from the stored row. list and listWithLimit read local rows, and removeById deletes
 * locally. The shared history() builder makes rows with duration 1000, watch time 300 and player
 * hd.
 */
package me.riyue.tv

import android.content.Context
import android.net.ConnectivityManager
import app.history.helper.initLastHistoryInfo
import app.history.helper.list
import app.history.helper.listWithLimit
import app.history.helper.removeById
import app.history.helper.saveHistoryOffline
import kotlinx.coroutines.runBlocking
import me.riyue.tv.common.db.DatabaseHolder
import me.riyue.tv.model.history.HistoryEntity
import me.riyue.tv.model.videodetail.LastHistoryInfoModel
import me.riyue.tv.model.videodetailnormal.VodInfo
import me.riyue.tv.model.videodetailnormal.VodUrl
import me.riyue.tv.model.videodetailnormal.VodUrlWithPlayer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

fun history(vodId: Int, time: Long, sectionName: String = "EP2", sectionIndex: Int = 5) =
    HistoryEntity(vodId, "vod $vodId", time, 1000, 300, "pic", sectionName, sectionIndex, "hd")

@RunWith(RobolectricTestRunner::class)
class HistoryOfflineTest {
    // Each test expects the table to be empty at its start.
    private val dao = DatabaseHolder.db.historyDao()
    private val players = listOf(
        VodUrlWithPlayer("sd", 0, listOf(VodUrl("EP1", 0))),
        VodUrlWithPlayer("hd", 1, listOf(VodUrl("EP1", 0), VodUrl("EP2", 1)))
    )

    @Before
    fun goOffline() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network makes NetworkUtils.isConnected return false.
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    @Test
    fun savesOneRowPerVodAndSkipsEmptyProgress() = runBlocking {
        val hd = players[1]
        saveHistoryOffline(VodInfo(7, "Film", "pic"), 0, 100, 1000, hd, "EP1")
        // The second save for vod 7 replaces the first, leaving episode EP2 at index 1 with 250
        // watched.
        saveHistoryOffline(VodInfo(7, "Film", "pic"), 1, 250, 1000, hd, "EP2")
        // A duration of 0 leaves vod 8 with no row.
        saveHistoryOffline(VodInfo(8, "Other", "pic"), 0, 100, 0, hd, "EP1")
        // A blank name leaves vod 9 with no row.
        saveHistoryOffline(VodInfo(9, " ", "pic"), 0, 100, 1000, hd, "EP1")
        val rows = dao.findAll()
        assertEquals(listOf(7), rows.map { it.vod_id })
        assertEquals(Triple(1, "EP2", 250L), rows[0].run { Triple(video_section_index, video_section_name, watch_time) })
    }

    @Test
    fun resumesFromTheStoredRowByEpisodeNameElseItsIndex() = runBlocking {
        dao.insert(history(1, 10))
        dao.insert(history(2, 10, sectionName = "EP9"))
        // Offline, the passed history is ignored.
        assertEquals(LastHistoryInfoModel(1, 1, 300), initLastHistoryInfo(players, history(2, 10, "EP9"), 1))
        // Vod 2's stored EP9 is not among hd's episodes, so its stored index 5 stands, with player
        // hd at index 1 and 300 watched.
        assertEquals(LastHistoryInfoModel(1, 5, 300), initLastHistoryInfo(players, null, 2))
        // Vod 3 has no row, so the all-zero default comes back.
        assertEquals(LastHistoryInfoModel(), initLastHistoryInfo(players, null, 3))
    }

    @Test
    fun listsAllRowsOnEveryPageAndTheNewestUpToALimit() = runBlocking {
        listOf(history(1, 10), history(2, 30), history(3, 20)).forEach(dao::insert)
        // Times 30, 20 and 10 give vods 2, 3 and 1, and page 2 still returns all three.
        assertEquals(listOf(2, 3, 1), list(2).data!!.map { it.vod_id })
        // The limit keeps the two newest rows.
        assertEquals(listOf(2, 3), listWithLimit(2).data!!.map { it.vod_id })
    }

    @Test
    fun removesTheLocalRow() = runBlocking {
        listOf(history(1, 10), history(2, 20)).forEach(dao::insert)
        removeById(1)
        assertEquals(listOf(2), dao.findAll().map { it.vod_id })
    }
}
