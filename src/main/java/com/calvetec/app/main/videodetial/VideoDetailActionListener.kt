/*
 * Handles the detail page buttons with one listener class, where the action code given at
 * construction chooses the behaviour. Action 0 releases the shared player and finishes the
 * activity, 1 opens the uploader's profile, 2 toggles the favourite state, and any other value
 * shares the video URL. Every branch needs the fragment's activity, and every branch except
 * closing also needs the viewModel's current videoInfo. When one of these is null, the click does
 * nothing.
 */
package com.calvetec.app.main.videodetial

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import app.media4.AppManager
import com.jalsanor.gopro.R
import com.velronor.community.bean.CommunityUserInfo
import com.calvetec.app.main.mine.CommunityUserInfoActivity
import com.calvetec.hohempro.activity.UnLogoActivity
import kotlinx.coroutines.launch
import videoplayer.VideoPlayerApplication

class VideoDetailActionListener(val fragment: VideoDetailFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // A detached fragment has no activity, so the click is ignored.
        val activity = fragment.activity ?: return
        when (action) {
            0 -> {
                // Closing the page releases the shared player.
                VideoPlayerApplication.release()
                activity.finish()
            }

            1 -> {
                val viewModel = fragment.viewModel
                val videoInfo = viewModel.videoInfo.value ?: return
                // The profile is filled from fields already on the video and handed over under the
                // CommunityUserInfo.DATA key.
                val userInfo = CommunityUserInfo(
                    videoInfo.avatar,
                    videoInfo.userId,
                    videoInfo.userName,
                    videoInfo.userIntroduction,
                )
                val intent = Intent(activity, CommunityUserInfoActivity::class.java)
                intent.putExtra("CommunityUserInfo.DATA", userInfo)
                activity.startActivity(intent)
            }

            2 -> {
                val viewModel = fragment.viewModel
                // Signed-out users are sent to UnLogoActivity instead; FLAG_ACTIVITY_CLEAR_TOP
                // finishes any activities above an existing instance of it in the task.
                if (!viewModel.userProfileAPI.isLoggedIn()) {
                    Log.w(viewModel.logTag, "changeFavoriteVideoState: User isn't signed in.")
                    AppManager.getInstance()
                    val intent = Intent(activity, UnLogoActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(intent)
                    return
                }
                // A non-null job means a toggle is still in flight, so repeated taps are dropped
                // rather than starting a second flip.
                if (viewModel.collectJob != null) {
                    Log.w(viewModel.logTag, "changeFavoriteVideo: Job is running!")
                    return
                }
                val videoInfo = viewModel.videoInfo.value ?: return
                // VideoCollectSuspendLambda flips the favourite and clears collectJob when done.
                viewModel.collectJob = viewModel.viewModelScope.launch {
                    VideoCollectSuspendLambda(videoInfo, viewModel).invoke(this)
                }
            }

            else -> {
                val viewModel = fragment.viewModel
                val videoInfo = viewModel.videoInfo.value ?: return
                // Plain-text share with the title as EXTRA_TITLE and the video URL as the body;
                // wrapping it in a chooser shows the app picker every time.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain; charset=utf-8"
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    putExtra(Intent.EXTRA_TITLE, videoInfo.title)
                    putExtra(Intent.EXTRA_TEXT, videoInfo.videoUrl)
                }
                val shareIntent =
                    Intent.createChooser(sendIntent, "Share Video")
                activity.startActivity(shareIntent)
            }
        }
    }
}
