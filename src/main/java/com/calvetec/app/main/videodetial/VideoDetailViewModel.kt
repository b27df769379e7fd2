/*
 * Holds the state for the video detail screen as LiveData that the fragment observes. It also
 * carries the user session and favorite managers that coroutine work such as
 * VideoCollectSuspendLambda calls into.
 */
package com.calvetec.app.main.videodetial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velronor.community.bean.CommunityVideoInfo
import com.velronor.sign.utils.UserSessionManager
import com.calvetec.app.main.home.VideoFavoriteManager
import kotlinx.coroutines.Job
import parsing.ArgumentParser
import tasks.IndexedTask

class VideoDetailViewModel constructor(
    val userProfileAPI: UserSessionManager,
    val communityVideoUseCase: VideoFavoriteManager,
) : ViewModel() {

    /**
     * Set elsewhere to the running favorite toggle; the toggle itself resets it to null when it
     * completes.
     */
    var collectJob: Job? = null
    val logTag = "CommunityVideoDetailVie"

    val videoInfo: MutableLiveData<CommunityVideoInfo?> = MutableLiveData()
    val argumentParser = ArgumentParser(13)
    val indexedTask = IndexedTask(16)
    /**
     * Starts without a value until the fragment copies the state from the video.
     */
    val collectState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts at false, so its observer receives a value as soon as it becomes active.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        MutableLiveData(0.0f)
        MutableLiveData(false)
    }
}
