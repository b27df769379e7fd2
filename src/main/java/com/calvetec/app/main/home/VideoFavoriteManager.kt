/*
 * Wraps the community video service: updateVideoFavorite sends a favorite flag for one video, and
 * FavoriteVideosLoader reads favorites through videoService.
 */
package com.calvetec.app.main.home

import com.velronor.community.bean.VideoFavoriteBody
import api.CommunityVideoService

//执行视频收藏
class VideoFavoriteManager(
    val videoService: CommunityVideoService
) {
    //上传视频收藏
    suspend fun updateVideoFavorite(videoId: String?, selected: Boolean) {
        // selected true becomes 1, false becomes 0.
        val body = VideoFavoriteBody(videoId, if (selected) 1 else 0)
        // There is no try here, so network errors propagate to the caller.
        val response = videoService.postVideoFavorite(body)
        response.also {
            response.toString()
        }
    }


}
