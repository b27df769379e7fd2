/*
 * Shows one community video: player, author, description, tag labels and favorite, share, play and
 * fullscreen controls. onViewCreated finds the views and wires the click listeners. It then
 * attaches observers to a VideoDetailViewModel and finally seeds that model from the fragment
 * arguments. Views are filled through the videoInfo observer. The favorite and loading observers
 * run through VideoDetailIconUpdater, so the fragment reads state only from the model.
 * applyOrientation lets the fullscreen toggle switch the activity between portrait and landscape.
 * The current orientation drives the header strip, the user-info block and the fullscreen icon.
 */
package com.calvetec.app.main.videodetial

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.PlatformApiCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.IndexedAction
import com.jalsanor.gopro.R
import com.google.common.reflect.b_2
import com.velronor.camera.view.SpacingItemDecoration
import com.velronor.camera.view.beauty.ClickDispatcher
import com.velronor.community.bean.CommunityVideoInfo
import androidx.lifecycle.Observer
import com.velronor.moment.solnenix.HiltFragmentBase
import com.velronor.moment.solnenix.PlayerListener
import playback.PlaybackListenerHolder
import androidx.lifecycle.ViewModelProvider as ViewModelLocator
import java.util.Objects

class VideoDetailFragment : HiltFragmentBase(2) {

    lateinit var viewModel: VideoDetailViewModel
    lateinit var playerView: PlayerView


    lateinit var ivFavorite: ImageView
    lateinit var ivShareVideo: ImageView
    lateinit var ivPlayState: ImageView
    lateinit var ivFullScreen: ImageView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_community_video_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val activity = activity
        // Uses b_2.B on the window as the status bar size, or 0 when detached from an activity,
        // which skips the header sizing below.
        val statusBarHeight = activity?.let { b_2.B(it.window) } ?: 0
        val isLandscape = view.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
        val v_head: View = view.findViewById(R.id.v_head)
        // The header strip follows the status bar's edge. In landscape its width takes that size
        // and its height fills the parent (-1). In portrait it is the reverse, for example height
        // 63 and width -1.
        if (v_head.layoutParams is ViewGroup.MarginLayoutParams && statusBarHeight > 0) {
            val params = v_head.layoutParams as ViewGroup.MarginLayoutParams
            if (isLandscape){
                params.width = statusBarHeight
                params.height = -1
            }else {
                params.height = statusBarHeight
                params.width = -1
            }
            v_head.layoutParams = params
            v_head.visibility = View.VISIBLE
        }

        val ivBack: ImageView = view.findViewById(R.id.fragment_cvd_iv_back)
        val ivNotInterested: ImageView = view.findViewById(R.id.fragment_cvd_iv_not_interested)
        ivNotInterested.visibility = View.GONE

        ivPlayState = view.findViewById(R.id.fragment_cvd_video_bar_iv_play)
        ivFullScreen = view.findViewById<ImageView>(R.id.fragment_cvd_video_bar_iv_fullscreen)

        val ivAvatar: ImageView = view.findViewById(R.id.fragment_cvd_iv_avatar)
        val tvAuthorName: TextView = view.findViewById(R.id.fragment_cvd_tv_user_name)
        val ivCover: ImageView = view.findViewById(R.id.fragment_cvd_iv_cover)
        val tvDescription: TextView = view.findViewById(R.id.fragment_cvd_tv_introduction)
        val labelsRecycler: RecyclerView = view.findViewById(R.id.fragment_cvd_rv_video_tag)
        val clUserInfo: ConstraintLayout = view.findViewById(R.id.fragment_cvd_cl_user_info)
        // The author block is hidden in landscape so the player can take the screen.
        clUserInfo.visibility = if (isLandscape) View.GONE else View.VISIBLE

        ivFullScreen.setImageResource(if (isLandscape) R.drawable.ic_homepage_fullscreen_close_44 else R.drawable.ic_homepage_fullscreen_open_44)
        ivFavorite = view.findViewById(R.id.fragment_cvd_iv_favorite)
        ivShareVideo = view.findViewById(R.id.fragment_cvd_iv_share)

        playerView = view.findViewById(R.id.fragment_cvd_player_view)
        // Shows the playback controls at once rather than waiting for a touch on the player.
        playerView.showController()

        ivBack.setOnClickListener(VideoDetailActionListener(this, 0))

        val labelsAdapter = VideoLabelAdapter(
            labelCallback = IndexedAction(13)
        )
        // The labels scroll horizontally in normal left-to-right order (reverseLayout false).
        val labelsLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        labelsRecycler.layoutManager = labelsLayoutManager
        labelsRecycler.adapter = labelsAdapter
        labelsRecycler.addItemDecoration(
            SpacingItemDecoration(context, 3)
        )

        // One listener instance serves both avatar and name, so both taps take the same action.
        val authorClickListener = VideoDetailActionListener(this, 1)
        ivAvatar.setOnClickListener(authorClickListener)
        tvAuthorName.setOnClickListener(authorClickListener)
        ivFavorite.setOnClickListener(VideoDetailActionListener(this, 2))
        ivShareVideo.setOnClickListener(VideoDetailActionListener(this, 3))

        // Replace any playback listener left over from a previous screen
        if (PlaybackListenerHolder.listener != null) {
            PlaybackListenerHolder.listener = null
        }
        // Installs a fresh listener in the shared holder; any earlier one is dropped first by the
        // check above.
        PlaybackListenerHolder.listener = PlayerListener(2)
        ivPlayState.setOnClickListener(ClickDispatcher(5, ivCover, this))

        // The listener gets the orientation at creation time. Each configuration change that
        // rebuilds the view therefore gives it the new value.
        ivFullScreen.setOnClickListener(
            ToggleClickListener(
                isLandscape,
                this
            )
        )

        // Scoped to this fragment, so the model and its LiveData outlive view recreation such as a
        // rotation.
        viewModel = ViewModelLocator(this).get(VideoDetailViewModel::class.java) as VideoDetailViewModel

        // The observers are attached before the arguments are read. The values set at the end
        // reach them once the view lifecycle becomes active.
        viewModel.collectState.observe(
            viewLifecycleOwner,
            Observer<Boolean>(VideoDetailIconUpdater(this, 0))
        )

        viewModel.videoInfo.observe(
            viewLifecycleOwner,
            Observer<CommunityVideoInfo?>(
                VideoDetailBindingLambda(
                    tvAuthorName,
                    tvDescription,
                    view,
                    ivAvatar,
                    ivCover,
                    labelsAdapter,
                    labelsRecycler,
                    this,
                    0
                )
            )
        )

        viewModel.isLoading.observe(
            viewLifecycleOwner,
            Observer<Boolean>(VideoDetailIconUpdater(this, 1))
        )

        val vm = viewModel
        val argArgument = arguments
        // On API 33 and later the typed lookup goes through PlatformApiCompat; older versions use
        // the untyped getParcelable with the key CommunityVideoDetail.DATA.
        val videoInfo = if (Build.VERSION.SDK_INT >= 33) {
            argArgument?.let { PlatformApiCompat.getCommunityVideoInfo(it) as CommunityVideoInfo? }
        } else {
            argArgument?.getParcelable<CommunityVideoInfo>("CommunityVideoDetail.DATA")
        }
        // Without a video in the arguments, neither videoInfo nor collectState gets a value, so
        // their observers do not fire.
        if (videoInfo != null) {
            // The favorite state is taken from the parcelled video. It is set after videoInfo so
            // both are ready before the observers run.
            vm.videoInfo.value = videoInfo
            vm.collectState.value = videoInfo.hasCollect()
        }
    }

    fun applyOrientation(isLandscape: Boolean) {
        Objects.toString(activity)
        // Does nothing unless hosted by an AppCompatActivity.
        val appCompatActivity = activity as? AppCompatActivity
        if (appCompatActivity != null) {
            if (isLandscape) {
                appCompatActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else {
                appCompatActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
    }
}
