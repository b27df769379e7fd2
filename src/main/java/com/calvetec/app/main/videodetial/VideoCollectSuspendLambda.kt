/*
 * Toggles a video's favorite status when run as a coroutine body. It reads the current state from
 * the video, asks the view model's use case for the opposite, mirrors that in the video's collect
 * field, and publishes the new state.
 */
package com.calvetec.app.main.videodetial

import com.velronor.community.bean.CommunityVideoInfo
import kotlinx.coroutines.CoroutineScope

class VideoCollectSuspendLambda(
    val videoInfo: CommunityVideoInfo,
    val videoDetailViewModel: VideoDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    private var videoInfoCollectState = false

    /**
     * If hasCollect() reports true, the favorite is set false, collect becomes 0 and false is
     * posted; otherwise the reverse. An exception from updateVideoFavorite skips every later line,
     * so collectJob stays set.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        videoInfoCollectState = videoInfo.hasCollect()
        if (!videoInfoCollectState) {
            videoDetailViewModel.communityVideoUseCase.updateVideoFavorite(
                videoInfo.id!!,
                true
            )
            videoInfo.collect = 1
        } else {
            videoDetailViewModel.communityVideoUseCase.updateVideoFavorite(
                videoInfo.id!!,
                false
            )
            videoInfo.collect = 0
        }
        // postValue hands the value to the main thread, so this may run on any dispatcher.
        videoDetailViewModel.collectState.postValue(!videoInfoCollectState)
        videoDetailViewModel.collectJob = null
    }
}
