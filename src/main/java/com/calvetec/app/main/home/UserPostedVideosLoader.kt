/*
 * Fetches one page of a user's posted videos, starting from rowIndex. It posts the list, or an
 * empty list when none come back, to the given LiveData.
 */
package com.calvetec.app.main.home

import androidx.lifecycle.MutableLiveData
import com.velronor.community.bean.CommunityUserInfo
import com.velronor.community.bean.CommunityVideoInfo

/**
 * 拉取指定用户发布的视频列表。
 */
class UserPostedVideosLoader(
    private val videoFavoriteManager: VideoFavoriteManager,
    private val userInfo: CommunityUserInfo,
    private val rowIndex: Int,
    private val postedVideos: MutableLiveData<List<CommunityVideoInfo>>
) {
    suspend fun load(): Result<Unit> {
        // Any failure, including a null userId, is captured here. It is returned as a failed
        // Result after its stack trace is printed.
        val outcome = runCatching {
            val response = videoFavoriteManager.videoService.fetchUserPostedVideos(
                userInfo.userId!!,
                rowIndex
            )
            val result = response.data
            val lists = result?.lists
            if (!lists.isNullOrEmpty()) {
                // postValue lets this run off the main thread.
                postedVideos.postValue(lists)
            } else {
                postedVideos.postValue(emptyList())
            }
        }
        outcome.exceptionOrNull()?.printStackTrace()
        return outcome
    }
}
