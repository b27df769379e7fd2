/*
 * Shows a dialog with two looping players: a sample clip cut from the template's sample video by
 * the shot's start and end times, and the user's recorded clip for the same shot. The template and
 * shot group arrive in the arguments; a segmented progress view lists the shots, and switching its
 * item reloads both players for that index. newInstance instead passes one file path with no shot
 * group, and then onViewCreated loads only the user's player and skips the rest of setup.
 * notifyNextShot tells listener which shot still lacks a file. The players are created in
 * onViewCreated and released in onDestroyView.
 */
package com.velronor.moment.solnenix

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.I_2
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.material.datepicker.o_2
import com.velronor.camera.bean.SolneNixStyleShot
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.moment.segmented.view.SegmentedProcessView
import com.calvetec.hohempro.baselib.view.RoundRelativeLayout
import media.SampleVideoHelper
import playback.ShotProgressListener
import app.progress.SegmentedProgressBean as SegmentBean
import viewutil.ViewLookup
import ui.segmentedprocess.MomentSegmentedViewListener
import com.velronor.moment.models.entity.Container
import com.velronor.solnenix.shareToPager.VideoProperties
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.ExoPlayer

class PlaybackFragment : DialogFragment() {

    companion object {
        const val TAG = "TSSPlaybackFragment"

        /** Quick playback of a just-saved video: the clip at [filePath] plays in the "mine" player. */
        @JvmStatic
        fun newInstance(filePath: String, properties: VideoProperties, container: Container): PlaybackFragment =
            PlaybackFragment().apply {
                // Only the path goes into the arguments Bundle; videoProperties and container are
                // kept in plain fields.
                arguments = Bundle().apply { putString("TSS.VIDEO_PATH", filePath) }
                videoProperties = properties
                this.container = container
            }
    }

    var videoProperties: VideoProperties? = null

    var container: Container? = null

    /** The gimbal's shutter key acts as the Next button; over a quick playback it closes it. */
    fun onShutterKey() {
        // shotGroup is assigned only when the arguments carry TSS.SHOT_GROUP, so isInitialized
        // tells shot-group playback apart from quick playback.
        if (::shotGroup.isInitialized) {
            notifyNextShot()
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Assigned in onViewCreated; loadCurrentShotVideo, loadSampleVideoByPosition and
     * notifyNextShot all read it and throw UninitializedPropertyAccessException during quick
     * playback.
     */
    lateinit var shotGroup: SolneNixStyleShotGroup

    var listener: ShotProgressListener? = null

    /**
     * Both players are created in onViewCreated, and onDestroyView pauses and releases them on the
     * assumption that they exist.
     */
    lateinit var sampleVideoPlayer: ExoPlayer
    lateinit var currentVideoPlayer: ExoPlayer

    /**
     * Like shotGroup, set only from the TSS.TEMPLATE argument; loadSampleVideoByPosition needs it
     * to find the sample file.
     */
    lateinit var template: SolneNixStyleTemplate

    /**
     * The shot shown in the user's player; loadCurrentShotVideo sets it to whatever position it
     * receives, in range or not, and notifyNextShot starts searching from it.
     */
    var currentIndex: Int = 0

    lateinit var viewBinding: o_2

    /**
     * When set before onViewCreated, the display cutout's left safe inset becomes the start margin
     * of the back image view.
     */
    var windowInsets: WindowInsetsCompat? = null

    /**
     * Finds the first shot with no file, wrapping around. With 4 shots, currentIndex 2, and files
     * only for shots 2 and 3, the result is 0. The second pass reads every index up to
     * currentIndex, or up to the last shot when currentIndex is past it.
     */
    fun notifyNextShot() {
        val shotCount = shotGroup.storyboards?.size ?: 0
        // With null storyboards the listener is not notified at all.
        val storyboards = shotGroup.storyboards ?: return
        var nextIndex = -1
        // first shot without a file, searching from the current shot to the end
        if (currentIndex < storyboards.size) {
            for (index in currentIndex until storyboards.size) {
                if (!storyboards[index].isFileExists()) {
                    nextIndex = index
                    break
                }
            }
        }
        // otherwise search again from the first shot up to the current one
        if (nextIndex == -1) {
            // The upper bound is clamped to the last shot, so with 4 shots and currentIndex 6 the
            // second pass reads indices 0 to 3.
            val lastIndex = minOf(currentIndex, storyboards.size - 1)
            // With no shots lastIndex is -1, so the second pass is skipped and nextIndex stays -1.
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    if (!storyboards[index].isFileExists()) {
                        nextIndex = index
                        break
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
        }
        // Together the two passes read every shot, so the second argument is true only when at
        // least one shot exists and all of them have files.
        listener?.onNextShotChanged(nextIndex, shotCount > 0 && nextIndex == -1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with no parent; its root must be a ConstraintLayout for the
        // binding built below.
        val root = inflater.inflate(R.layout.fragment_take_same_style_playback, null, false)

        // id of the view looked up last, reported when it is missing
        var viewId = R.id.iv_tssp_back
        run {
            // Each lookup either yields a view or leaves the run block, so viewId still holds the
            // id that was not found; lookups whose result is discarded only check that the view
            // exists.
            val ivBack = ViewLookup.findChild(viewId, root) as ImageView? ?: return@run
            viewId = R.id.iv_tssp_background
            ViewLookup.findChild(viewId, root) as ImageView? ?: return@run
            viewId = R.id.rl_tssp_example_parent
            val rlExampleParent = ViewLookup.findChild(viewId, root) as RoundRelativeLayout? ?: return@run
            viewId = R.id.rl_tssp_mine_parent
            val rlMineParent = ViewLookup.findChild(viewId, root) as RoundRelativeLayout? ?: return@run
            viewId = R.id.spv_indicator
            val vIndicator = ViewLookup.findChild(viewId, root) as SegmentedProcessView? ?: return@run
            viewId = R.id.spv_tssp_current
            val vSpvCurrent = ViewLookup.findChild(viewId, root) as PlayerView? ?: return@run
            viewId = R.id.spv_tssp_sample
            val vSpvSample = ViewLookup.findChild(viewId, root) as PlayerView? ?: return@run
            viewId = R.id.spv_tssp_space
            ViewLookup.findChild(viewId, root) as Space? ?: return@run
            viewId = R.id.tv_tssp_continue_shot
            val vTvContinueShot = ViewLookup.findChild(viewId, root) as TextView? ?: return@run
            viewId = R.id.tv_tssp_mine
            ViewLookup.findChild(viewId, root) as TextView? ?: return@run
            viewId = R.id.tv_tssp_reshot
            val vTvReshot = ViewLookup.findChild(viewId, root) as TextView? ?: return@run
            viewId = R.id.tv_tssp_sample
            ViewLookup.findChild(viewId, root) as TextView? ?: return@run
            viewBinding = o_2(
                root as ConstraintLayout, ivBack, rlExampleParent, rlMineParent, vIndicator, vSpvCurrent, vSpvSample,
                vTvContinueShot, vTvReshot
            )
            // Success returns from inside run, so the throw below runs only after a failed lookup.
            return root
        }
        // getResourceName gives the full resource name of the missing view for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(viewId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sampleVideoPlayer.pause()
        sampleVideoPlayer.release()
        currentVideoPlayer.pause()
        currentVideoPlayer.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mContext = view.context

        //获取参数
        val arguments = arguments
        arguments?.let {
            if (arguments.containsKey("TSS.TEMPLATE")) {
                // A key that is present but holds a null value makes !! throw.
                template = arguments.getParcelable<SolneNixStyleTemplate>("TSS.TEMPLATE")!!
            }
            if (arguments.containsKey("TSS.SHOT_GROUP")) {
                shotGroup = arguments.getParcelable<SolneNixStyleShotGroup>("TSS.SHOT_GROUP")!!
            }
        }

        (viewBinding.e as TextView).setOnClickListener(
            SolneNixStyleClickListener(
                this,
                0
            )
        )

        (viewBinding.d as TextView).setOnClickListener(
            SolneNixStyleClickListener(
                this,
                1
            )
        )

        (viewBinding.a as SegmentedProcessView).setMomentSegmentedViewListener(object  :
            MomentSegmentedViewListener {
            // Selecting an item reloads both the recorded and the sample clip for that index.
            override fun onItemSwitched(index: Int) {
                loadCurrentShotVideo(index)
                loadSampleVideoByPosition(index)
            }

            override fun onStartProgressCenterClick(index:Int) {

            }
        })

        (viewBinding.l as ImageView).setOnClickListener(
            SolneNixStyleClickListener(
                this,
                2
            )
        )

        (viewBinding.a as SegmentedProcessView).setPlaybackMode(true)

        //初始化视频播放器
        sampleVideoPlayer = r3_2.q(mContext).apply {
            // Repeat mode 1 is Player.REPEAT_MODE_ONE, so each clip loops; playWhenReady makes it
            // start as soon as it is prepared.
            setPlayWhenReady(true)
            setRepeatMode(1)
        }
        (viewBinding.c as PlayerView).player = sampleVideoPlayer

        currentVideoPlayer = r3_2.q(mContext).apply {
            setPlayWhenReady(true)
            setRepeatMode(1)
        }
        (viewBinding.b as PlayerView).player = currentVideoPlayer

        // The inset is applied only when windowInsets was set and reports a display cutout.
        windowInsets?.let { insets ->
            insets.displayCutout?.let {
                (viewBinding.l as ImageView).apply {
                    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = it.safeInsetLeft
                    this.layoutParams = layoutParams
                }
            }
        }

        val quickVideoPath = arguments?.getString("TSS.VIDEO_PATH")
        // Quick playback needs a path and no shot group; it returns before the sample video,
        // segmented view and layout listener are set up. When a shot group is present, any path is
        // ignored.
        if (quickVideoPath != null && !::shotGroup.isInitialized) {
            currentVideoPlayer.setMediaSource(SampleVideoHelper.createMediaSource(mContext, quickVideoPath))
            currentVideoPlayer.prepare()
            return
        }

        //加载样片视频
        loadSampleVideoByPosition(currentIndex)

        (viewBinding.d as TextView).setText(R.string.HH_Recreate_Next)
        //处理当前显示
        loadCurrentShotVideo(currentIndex)

        (viewBinding.a as SegmentedProcessView).let {
            it.rvItemListView.post(I_2(currentIndex, 10, it))
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(view, this, 0)
        )
    }

    fun loadCurrentShotVideo(position: Int) {
        val context = context ?: run {
            Log.w("TSSPlaybackFragment", "loadCurrentShotVideo: null context ")
            return
        }
        // The index is stored before the range check, so an out-of-range position still becomes
        // currentIndex.
        this.currentIndex = position
        val storyboards = shotGroup.storyboards ?: return
        // An out-of-range position leaves the player's current clip in place, but the segment list
        // below is still rebuilt.
        if (storyboards.size > currentIndex) {
            val shot = storyboards[currentIndex]
            val videoPath = shot.videoPath
            if (videoPath != null) {
                currentVideoPlayer.setMediaSource(
                    DefaultMediaSourceFactory(context)
                        .createMediaSource(MediaItem.fromUri(videoPath))
                )
                currentVideoPlayer.prepare()
            } else {
                Log.w("TSSPlaybackFragment", "loadCurrentShotVideo: null current video path.")
            }
        }

        val videos = mutableListOf<SegmentBean>()
        var allReady = true
        storyboards.forEachIndexed { index, shot ->

            val fileExists = shot.isFileExists()
            // A recorded shot shows progress 1 and an unrecorded one 0; each bean carries its shot
            // index and duration.
            videos.add(SegmentBean(index, shot.duration, if (fileExists) 1f else 0f,  fileExists))
            // allReady stays true only while every shot seen so far has a file; an empty
            // storyboard list leaves it true.
            if (allReady && fileExists) {
                allReady = true
            } else {
                allReady = false
            }
        }
        if (allReady) {
            (viewBinding.d as TextView).setText(R.string.HH_Recreate_Preview)
        }
        (viewBinding.a as SegmentedProcessView).let {
            it.msBeanList.clear()
            it.msBeanList.addAll(videos)
            it.refresh()
            // Selection is set only when position is a valid segment index; otherwise the
            // refreshed list keeps no new selection.
            if (videos.size > position) {
                it.setSelectedIndex(position)
                it.refresh()
            }
        }
    }

    fun loadSampleVideoByPosition(position: Int) {
        val context = context ?: return
        // A null storyboard list or an out-of-range position leaves the sample player unchanged.
        val shot: SolneNixStyleShot = shotGroup.storyboards?.getOrNull(position) ?: return
        //加载样片视频
        val sampleVideoFile = SampleVideoHelper.getSampleVideoFile(
            context, template
        )
        a4_2.n("TSSPlaybackFragment", "loadSampleVideoByPosition: sampleVideoFile = $sampleVideoFile")
        val sampleVideoUri = SampleVideoHelper.createMediaSource(context, sampleVideoFile.absolutePath)
        // ClippingMediaSource takes microseconds, so the shot times are scaled by 1,000,000: a
        // startTime of 2.5 becomes 2,500,000.
        val sampleVideoItem = ClippingMediaSource(
            sampleVideoUri,
            (shot.startTime * 1_000_000).toLong(),
            (shot.endTime * 1_000_000).toLong()
        )
        sampleVideoPlayer.setMediaSource(sampleVideoItem)
        sampleVideoPlayer.prepare()
    }
}
