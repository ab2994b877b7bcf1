/*
 * Reads and writes watch history, using either the remote history API or the local Room database
 * depending on connectivity and the offline-mode flag. Every function except saveHistoryOffline
 * checks NetworkUtils.isConnected() and AppConfig.isOfflineMode first. DAO calls run on
 * Dispatchers.IO, and remote calls go through SafeRequestRunner.execute. An MMKV long timestamp
 * sets the lower bound for which local rows syncOfflineHistory uploads. initLastHistoryInfo maps a
 * stored record onto the current source list to find where playback resumes.
 */
package app.history.helper

import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.riyue.tv.common.db.DatabaseHolder
import me.riyue.tv.common.net.NetworkUtils
import me.riyue.tv.common.net.RetrofitClient
import me.riyue.tv.common.net.SafeRequestRunner
import me.riyue.tv.model.common.BaseResponse
import me.riyue.tv.model.history.HistoryEntity
import me.riyue.tv.model.videodetail.LastHistoryInfoModel
import me.riyue.tv.model.videodetail.SyncOfflineHistoryRequest
import me.riyue.tv.model.videodetailnormal.VodInfo
import me.riyue.tv.model.videodetailnormal.VodUrlWithPlayer
import me.riyue.tv.common.AppConfig

/**
 * 按需同步离线期间的播放记录（仅在有网且联网模式时）。
 */
suspend fun syncOfflineHistory() {
    if (!NetworkUtils.isConnected() || AppConfig.isOfflineMode) return
    val kv = MMKV.defaultMMKV()
    // A missing key yields 0, which is passed to the DAO query as the update-time lower bound.
    val lastSyncAt = kv.getLong("last_sync_offline_video_play_time", 0L)
    val list = withContext(Dispatchers.IO) {
        DatabaseHolder.db.historyDao().findByGreatUpdateTime(lastSyncAt)
    }
    // With nothing pending, no request is sent and the stored timestamp is left as it is.
    if (list.isEmpty()) return
    val body = SyncOfflineHistoryRequest(list, NetworkUtils.clientId())
    // The response is not inspected, so the reset below runs once execute returns.
    SafeRequestRunner.execute {
        RetrofitClient.historyApi().syncOfflineHistory(body)
    }
    // 同步后将上次同步时间置 0
    kv.putLong("last_sync_offline_video_play_time", 0L)
}

/**
 * 初始化上次历史信息：根据播放源 code 与剧集名称匹配得到当前播放剧集索引与时间。
 *
 * @param vodUrls    当前视频的所有播放源列表
 * @param history    最新历史记录（仅联网模式使用；离线模式忽略）
 * @param vodId      要查询的视频 id
 * @return           包含播放源索引、剧集索引与播放时间的模型
 */
suspend fun initLastHistoryInfo(vodUrls: List<VodUrlWithPlayer>, history: HistoryEntity?, vodId: Int): LastHistoryInfoModel {
    // 离线模式 / 无网络：从本地数据库取历史
    var historyToUse = history
    // Offline or disconnected, any supplied history is discarded in favour of the local row for
    // vodId.
    if (!NetworkUtils.isConnected() || AppConfig.isOfflineMode) {
        historyToUse = withContext(Dispatchers.IO) {
            DatabaseHolder.db.historyDao().findByVodId(vodId)
        }
    }
    // 没有历史记录时直接返回默认值
    if (historyToUse == null) {
        return LastHistoryInfoModel()
    }
    // These defaults survive when no source code matches, giving indices 0 and 0 and time 0
    // through the final return.
    var lastPlayTime = 0L
    var lastPlayerCodeIndex = 0
    var lastVideoSectionIndex = 0
    // 通过 player code 匹配到上次播放的源
    val filteredPlayers = vodUrls.filter { it.code == historyToUse.player_code }
    if (filteredPlayers.isNotEmpty()) {
        val lastPlayer = filteredPlayers[0]
        lastPlayerCodeIndex = lastPlayer.index
        if (lastPlayer.source.isEmpty()) {
            // 剧集列表为空时返回默认值
            return LastHistoryInfoModel()
        }
        // Name match wins over the stored index: if the record holds section "E3" at index 2 and
        // the list now has "E3" at index 4, the result is 4; if no name matches, 2 is used
        // unchanged.
        val section = lastPlayer.source.filter { it.name == historyToUse.video_section_name }
        lastVideoSectionIndex = if (section.isNotEmpty()) section[0].index else historyToUse.video_section_index
        lastPlayTime = historyToUse.watch_time
    }
    return LastHistoryInfoModel(lastPlayerCodeIndex, lastVideoSectionIndex, lastPlayTime)
}

/**
 * 获取历史记录列表。
 * 联网模式走服务器，离线模式走本地 Room。
 */
suspend fun list(page: Int): BaseResponse<List<HistoryEntity>> {
    // Online, the server response is returned as is, with page sent as the string value of "pg".
    if (NetworkUtils.isConnected() && !AppConfig.isOfflineMode) {
        return SafeRequestRunner.execute {
            RetrofitClient.historyApi().getHistory(mapOf("pg" to page.toString()))
        }
    }
    val dataList = withContext(Dispatchers.IO) {
        DatabaseHolder.db.historyDao().findAll()
    }
    // Offline, page is ignored and every local row is wrapped with code 1 and an empty message.
    return BaseResponse(1, "", data = dataList)
}

/**
 * 获取最近的 N 条历史记录。
 */
suspend fun listWithLimit(limit: Int): BaseResponse<List<HistoryEntity>> {
    if (NetworkUtils.isConnected() && !AppConfig.isOfflineMode) {
        return SafeRequestRunner.execute {
            // The page is fixed at 1, so only the server's first page, capped by limit, comes
            // back.
            RetrofitClient.historyApi().getHistory(mapOf("pg" to "1", "limit" to limit.toString()))
        }
    }
    val dataList = withContext(Dispatchers.IO) {
        DatabaseHolder.db.historyDao().findLimit(limit)
    }
    return BaseResponse(1, "", data = dataList)
}

/**
 * 删除单条历史记录。
 */
suspend fun removeById(id: Int) {
    // The local row is removed only in offline or disconnected mode, while the remote delete below
    // is issued in every mode.
    if (!NetworkUtils.isConnected() || AppConfig.isOfflineMode) {
        withContext(Dispatchers.IO) {
            DatabaseHolder.db.historyDao().deleteById(id)
        }
    }
    SafeRequestRunner.execute {
        RetrofitClient.historyApi().deleteHistory(mapOf("id" to id.toString()))
    }
}

/**
 * 保存播放中的历史记录到本地 Room。
 */
suspend fun saveHistoryOffline(
    vodInfo: VodInfo,
    videoSectionIndex: Int,
    totalPlayTime: Long,
    totalDuration: Long,
    lastPlayer: VodUrlWithPlayer,
    videoSectionName: String
) {
    // A zero duration or a blank name ends the call before any database access.
    if (totalDuration == 0L) return
    if (vodInfo.vod_name.isBlank()) return  // 片名为空时不保存
    val history = HistoryEntity(
        vod_id = vodInfo.vod_id,
        vod_name = vodInfo.vod_name,
        greate_update_time = System.currentTimeMillis(),
        duration = totalDuration,
        watch_time = totalPlayTime,
        vod_pic = vodInfo.vod_pic,
        video_section_name = videoSectionName,
        video_section_index = videoSectionIndex,
        player_code = lastPlayer.code
    )
    withContext(Dispatchers.IO) {
        // A lookup by vod_id decides between insert and update, so a video already stored goes
        // through update instead of a second insert.
        if (DatabaseHolder.db.historyDao().findByVodId(history.vod_id) == null) {
            DatabaseHolder.db.historyDao().insert(history)
        } else {
            DatabaseHolder.db.historyDao().update(history)
        }
    }
}
