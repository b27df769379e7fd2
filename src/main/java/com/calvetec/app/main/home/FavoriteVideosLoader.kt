package com.calvetec.app.main.home

import androidx.lifecycle.o0_2
import com.velronor.community.bean.CommunityUserInfo
import com.velronor.community.bean.CommunityVideoInfo

//拉取收藏的视频
class FavoriteVideosLoader(
    private val manager: VideoFavoriteManager,
    private val userInfo: CommunityUserInfo,
    private val rowIndex: Int,
    private val favoriteVideos: o0_2<List<CommunityVideoInfo>>
) {
    suspend fun load() {
        try {
            // userId!! throws when userId is null; the catch swallows it and favoriteVideos is
            // left unchanged.
            manager.videoService.getFavoriteVideos(userInfo.userId!!, rowIndex).data.also {
                val lists = it?.lists
                // A null body and an empty list both publish an empty list.
                if (!lists.isNullOrEmpty()) {
                    favoriteVideos.h(lists)
                } else {
                    favoriteVideos.h(emptyList())

                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
