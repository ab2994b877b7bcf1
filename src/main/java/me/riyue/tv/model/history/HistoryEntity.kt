/*
 * One watch-history row, with fields named and ordered as the history table's columns.
 */
package me.riyue.tv.model.history

data class HistoryEntity(
    val vod_id: Int,
    val vod_name: String,
    val greate_update_time: Long,
    val duration: Long,
    val watch_time: Long,
    val vod_pic: String,
    val video_section_name: String,
    val video_section_index: Int,
    val player_code: String
)
