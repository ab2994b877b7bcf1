/*
 * Where playback resumes, all zero by default, and the upload body of offline history.
 */
package me.riyue.tv.model.videodetail

import me.riyue.tv.model.history.HistoryEntity

data class LastHistoryInfoModel(val lastPlayerCodeIndex: Int = 0, val lastVideoSectionIndex: Int = 0, val lastPlayTime: Long = 0)

data class SyncOfflineHistoryRequest(val list: List<HistoryEntity>, val clientId: String)
