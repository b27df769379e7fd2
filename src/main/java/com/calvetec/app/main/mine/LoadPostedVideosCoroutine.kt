/*
 * Loads the view model user's posted videos through the posted-videos loader, handing it the
 * shared video list that the fragment observes.
 */
package com.calvetec.app.main.mine

import android.util.Log
import com.calvetec.app.main.home.UserPostedVideosLoader

internal suspend fun loadPostedVideos(
    vm: UserVideoViewModel,
    rowIndex: Int,
) {
    val useCase = vm.useCase
    val userInfo = vm.userInfo
    val list = vm.videoList
    // Without user info, only a warning is logged.
    if (userInfo == null) {
        Log.w("UserInfo", "loadPostedVideo: null user info")
        return
    }
    UserPostedVideosLoader(
        useCase,
        userInfo,
        rowIndex,
        list,
    ).load()
}
