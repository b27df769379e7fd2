/*
 * Fetches one page of a user's favorite videos from the manager's video service and publishes the
 * result to a LiveData. A missing or empty list publishes an empty list, while any thrown error
 * publishes nothing.
 */
package com.calvetec.app.main.home

import com.velronor.community.bean.CommunityUserInfo
import com.velronor.community.bean.CommunityVideoInfo
import androidx.lifecycle.MutableLiveData

//拉取收藏的视频
class FavoriteVideosLoader(
    private val manager: VideoFavoriteManager,
    private val userInfo: CommunityUserInfo,
    private val rowIndex: Int,
    private val favoriteVideos: MutableLiveData<List<CommunityVideoInfo>>
) {
    suspend fun load() {
        try {
            // A null userId throws here, and the catch below handles it, so no value is posted.
            manager.videoService.getFavoriteVideos(userInfo.userId!!, rowIndex).data.also {
                val lists = it?.lists
                if (!lists.isNullOrEmpty()) {
                    // postValue can be called from a background coroutine; observers see the value
                    // on the main thread.
                    favoriteVideos.postValue(lists)
                } else {
                    // Null data and an empty list both end here, so observers still receive an
                    // update.
                    favoriteVideos.postValue(emptyList())

                }
            }
        } catch (e: Throwable) {
            // On failure the LiveData keeps whatever value it already held.
            e.printStackTrace()
        }
    }

}
