package com.calvetec.app.main.mine

import android.util.Log
import com.calvetec.app.main.home.UserPostedVideosLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Loads posted videos from rowIndex into vm.videoList; returns early when userInfo is null.
 */
internal suspend fun loadPostedVideos(
    vm: UserVideoViewModel,
    rowIndex: Int,
) {
    val useCase = vm.useCase
    val userInfo = vm.userInfo
    val list = vm.videoList
    if (userInfo == null) {
        Log.w("UserInfo", "loadPostedVideo: null user info")
        return
    }
    // Blocks the calling thread until the loader finishes, so callers run it off the main thread.
    @Suppress("UNCHECKED_CAST")
    runBlocking(
        block = UserPostedVideosLoader(
            useCase,
            userInfo,
            rowIndex,
            list,
            null
        ) as suspend CoroutineScope.() -> Unit
    )
}
