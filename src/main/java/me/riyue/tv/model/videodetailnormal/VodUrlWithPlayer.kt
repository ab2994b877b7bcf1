/*
 * Describe a video and its sources per player, each with indexed, named episodes.
 */
package me.riyue.tv.model.videodetailnormal

data class VodInfo(val vod_id: Int, val vod_name: String, val vod_pic: String)

/** A video's source under one player, with its episodes. */
data class VodUrlWithPlayer(val code: String, val index: Int, val source: List<VodUrl>)

data class VodUrl(val name: String, val index: Int)
