/*
 * Loads the view model user's liked videos through the favorites loader, handing it the shared
 * video list that the fragment observes.
 */
package com.calvetec.app.main.mine

import android.util.Log
import com.calvetec.app.main.home.FavoriteVideosLoader

internal suspend fun loadFavoriteVideos(
    vm: UserVideoViewModel,
    rowIndex: Int
) {
    val useCase = vm.useCase
    val userInfo = vm.userInfo
    val list = vm.videoList
    // Without user info, only a warning is logged.
    if (userInfo == null) {
        Log.w("UserInfo", "loadUserFavoriteVideo: null user info")
        return
    }
    FavoriteVideosLoader(
        useCase,
        userInfo,
        rowIndex,
        list,
    ).load()
}
