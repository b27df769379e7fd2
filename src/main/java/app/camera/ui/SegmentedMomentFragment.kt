/*
 * Shows the recorded segments of a moment and tracks which ones are done. itemList holds one
 * progress bean per segment, and setItems mirrors it into progressView. Clips are played through a
 * PlayerSurfaceListener attached to playbackView. After the views are bound, onViewCreated builds
 * the items and shows a looping preview when every segment is complete. The next-step button moves
 * recording to the first incomplete segment. Once all segments are complete, it sorts the
 * project's clips and passes their paths to the host activity's presenter. The reshoot button
 * marks every segment incomplete again, and updateProgress writes the elapsed time into the
 * selected segment's bean.
 */
package app.camera.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.bridge.DelegatingAdapter
import app.camera.Logger2
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.bean.MergerProject
import com.velronor.moment.bean.SegmentedProject
import com.velronor.moment.bean.SegmentedVideo
import com.velronor.moment.solnenix.GlobalLayoutListener
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.moment.segmented.view.SegmentedProcessView
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import app.core2.TaggedHolder
import logging.PreferencesUtils
import segment.SegmentedMomentListener
import app.progress.SegmentedProgressBean
import app.ui.progress.SegmentProgressHolder
import java.util.LinkedList
import androidx.fragment.app.Fragment

class SegmentedMomentFragment : Fragment() {

    var container: RelativeLayout? = null
    var background: View? = null
    var playbackContainer: FrameLayout? = null
    var playbackView: TextureView? = null
    var progressView: SegmentedProcessView? = null
    var reshootView: TextView? = null
    var nextStepView: TextView? = null
    var backView: ImageView? = null

    /**
     * Holds the playback state for the TextureView. A clip requested before the texture exists is
     * played once onSurfaceTextureAvailable arrives.
     */
    val surfaceListener = PlayerSurfaceListener()
    @JvmField
    var host: TaggedHolder? = null
    var orientation: OrientationType = OrientationType.LANDSCAPE
    /**
     * orientationType reads and writes the same backing field as orientation.
     */
    var orientationType: OrientationType
        get() = orientation
        set(value) {
            orientation = value
        }

    /** The camera screen that opened this fragment. */
    var callback: SegmentedMomentListener? = null
    var patternType: PatternType = PatternType.SEGMENTED
    val project = SegmentedProject()

    /**
     * The same bean objects are added to progressView's list by setItems, so a completed flag
     * changed through itemList is seen by both lists.
     */
    val itemList = LinkedList<SegmentedProgressBean>()
    val itemCount: Int get() = itemList.size

    /**
     * This is the index of the segment being recorded or played back. advanceToNextStep sets it,
     * and resumePlayback and updateProgress read it.
     */
    var selectedIndex: Int = 0

    /**
     * These fields are set by showPreview to the size it gives the playback container.
     */
    var previewWidth: Int = 0
    var previewHeight: Int = 0

    private val tag: String = "SegmentedMomentFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_segmented_moment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.container = view.findViewById(R.id.fragment_seg_moment_fl_container)
        backView = view.findViewById<ImageView>(R.id.fragment_seg_moment_iv_back)
            .also {
                it.setOnClickListener { activity?.onBackPressed() }
                runCatching {
                    var marginStart = 0
                    UiAudioHelper.getInstance().run {
                        val context = requireContext()
                        // If the notch flag is stored, the back button's start margin comes from
                        // the stored safe-top value; otherwise it is 0. If the layout params are
                        // not MarginLayoutParams, the cast throws inside runCatching and the
                        // margin stays unchanged.
                        if (PreferencesUtils.getBooleanPref(context, "IS_HAS_NOTCH", false)) {
                            marginStart = PreferencesUtils.getIntPref(context, 0, "IS_HAS_NOTCH_SAFE_TOP")
                        }
                    }
                    (it.layoutParams as ViewGroup.MarginLayoutParams).marginStart = marginStart
                }
            }
        background = view.findViewById(R.id.fragment_seg_moment_v_background)
        playbackContainer = view.findViewById(R.id.fragment_seg_moment_fl_playback)
        playbackView = view.findViewById(R.id.fragment_seg_moment_ttv_playback)

        view.findViewById<TextView>(R.id.fragment_seg_moment_tv_reshoot)?.let { reshoot ->
            reshoot.setOnClickListener {
                // Reshooting marks every segment as not completed, stops the preview and hides the
                // overlay.
                itemList.forEach { it.completed = false }
                surfaceListener.stopPlayback()
                hideViews()
            }
            reshootView = reshoot
        }

        view.findViewById<TextView>(R.id.fragment_seg_moment_tv_next_step)?.let { nextStep ->
            nextStep.setOnClickListener {
                advanceToNextStep()
            }
            nextStepView = nextStep
        }

        progressView = view.findViewById(R.id.fragment_seg_moment_msv_progress)
        playbackView?.surfaceTextureListener = surfaceListener
        // The container takes the camera window's size; for example, a 1920x1080 window rect gives
        // a 1920x1080 container.
        callback?.activity?.run {
            val bounds = cameraConfig.windowsRect
            container?.layoutParams?.run {
                width = bounds.width()
                height = bounds.height()
            }
        }

        progressView?.setMomentSegmentedViewListener(DelegatingAdapter(this))

        // One progress item per script of the merger project.
        if (patternType.isMultiMerger && itemList.isEmpty()) {
            // itemList is a field that outlives the view, so items are built only while it is
            // empty. A null project leaves the list empty. Each bean gets its script's
            // mediaDuration as a float and the script's index.
            val project = loadMergerProject(context, patternType)
            project?.scripts?.forEachIndexed { index, scriptBean ->
                val segmentedProgressBean = SegmentedProgressBean(
                    scriptBean.mediaDuration.toFloat(),
                    index
                )
                itemList.add(segmentedProgressBean)
            }
        }

        setItems(itemList)

        // isAllProcessed is true for an empty list, so with no items the preview is shown and the
        // button reads Preview.
        if (isAllProcessed()) {
            resumePlayback()
        }

        if (isAllProcessed()) {
            nextStepView?.setText(R.string.HH_Recreate_Preview)
        } else {
            nextStepView?.setText(R.string.HH_Recreate_Next)
        }
    }

    /**
     * Returns false at the first incomplete bean and true when every bean, or none, is complete.
     */
    fun isAllProcessed(): Boolean {
        itemList.forEach {
            if (!it.completed) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the progress view's beans with beanList and then redraws the view.
     */
    fun setItems(beanList: LinkedList<SegmentedProgressBean>) {
        progressView?.run {
            msBeanList.run {
                clear()
                addAll(beanList)
            }
            refresh()
        }
    }

    /**
     * For example, completion flags [true, false, false] select index 1, switch the progress view
     * to recording mode (playback off) and hide the overlay. Only when no bean is incomplete are
     * the clips sorted by SegmentedVideo's own ordering, mapped to their paths and passed to
     * prepareProject. The camera helper's hideViews runs in both cases, and the !! throws if
     * cameraHelper is null.
     */
    fun advanceToNextStep() {
        var completed = true
        for ((index, proBean) in itemList.withIndex()) {
            if (!proBean.completed) {
                completed = false
                selectedIndex = index
                progressView?.run {
                    setSelectedIndex(index)
                    setPlaybackMode(false)
                    refresh()
                }
                hideViews()
                break
            }
        }
        if (completed) {
            surfaceListener.stopPlayback()
            callback?.let { holder ->
                val segmentedVideos = project.getSegmentedVideos()
                segmentedVideos.sort()
                val videoList = segmentedVideos.map { it.videoPath }
                // All segments are recorded: hand the sorted clips to the presenter.
                val activity = holder.activity
                activity.onSegmentsCompleted()
                val type = activity.patternType
                activity.mPresenter?.prepareProject(activity, type, ArrayList<Any?>(videoList))
            }
        }
        callback?.let { holder ->
            holder.activity.cameraHelper!!.hideViews()
        }
    }

    fun hideViews() {
        surfaceListener.stopPlayback()
        playbackContainer?.visibility = View.GONE
        background?.visibility = View.GONE
        nextStepView?.visibility = View.GONE
        reshootView?.visibility = View.GONE
        backView?.visibility = View.GONE
    }

    /**
     * If playback fails, the stack trace is printed and a system-error toast is shown, but only
     * while the fragment still has a context.
     */
    fun playVideoSafely(segmentedVideo: SegmentedVideo) {
        runCatching { surfaceListener.playSegmentedVideo(segmentedVideo) }
            .onFailure {
                it.printStackTrace()
                context?.run { ToastUtils.showToastRes(this, R.string.HH_Public_SystemError, 0) }
            }
    }

    /**
     * Posting to the playback view's queue runs showPreview and playback after the work already
     * queued there. Nothing happens when playbackView is null.
     */
    fun postPlayback(segmentedVideo: SegmentedVideo) {
        playbackView?.let { playback ->
            playback.post {
                showPreview()
                playVideoSafely(segmentedVideo)
            }
        }
    }

    fun showPreview() {
        playbackContainer?.let { container ->
            background?.setBackgroundResource(R.color.black_alpha_80)
            playbackContainer?.visibility = View.VISIBLE
            background?.visibility = View.VISIBLE
            nextStepView?.visibility = View.VISIBLE
            reshootView?.visibility = View.VISIBLE
            backView?.visibility = View.VISIBLE
            container.visibility = View.VISIBLE

            // A height of zero or less means the container has not been laid out yet, so sizing is
            // handed to a GlobalLayoutListener that receives this fragment.
            if (container.height <= 0) {
                GlobalLayoutListener(container, this@SegmentedMomentFragment, 1)
                    .also { container.viewTreeObserver.addOnGlobalLayoutListener(it) }
            } else {
                // Width follows the height at a 16:9 ratio.
                val height = container.height
                // For example, a height of 1080 gives 1080 / 0.5625 = 1920 as the width.
                val width = (height / 0.5625).toInt()
                previewWidth = width
                previewHeight = height

                container.layoutParams.width = width
                container.requestLayout()
            }
        }
    }


    /**
     * The clip at selectedIndex is fetched from the project; if it is null, no playback starts,
     * but the progress view still switches to playback mode at that index.
     */
    fun resumePlayback() {
        showPreview()
        project.getSegmentedVideoSafety(selectedIndex)
            ?.let { segmentedVideo ->
                postPlayback(segmentedVideo)
                playVideoSafely(segmentedVideo)
            }

        progressView?.run {
            setSelectedIndex(this@SegmentedMomentFragment.selectedIndex)
            setPlaybackMode(true)
            refresh()
        }
    }

    /**
     * Milliseconds are stored as seconds, so 2500 becomes 2.5f. The call returns early when
     * itemCount is zero or less. The visible holder is updated directly only when dividers are
     * hidden, and only if that row is currently on screen.
     */
    fun updateProgress(progressMsTime: Long) {
        progressView?.run {
            if (itemCount <= 0) {
                return@run
            }
            val selectedPosition = this@SegmentedMomentFragment.selectedIndex
            val segmentedProgressBean = msBeanList.get(selectedPosition)
            segmentedProgressBean.progress = progressMsTime / 1000F
            if (!segmentedProcessAdapter.showDivider) {
                rvItemListView.findViewHolderForAdapterPosition(selectedPosition)
                    ?.run {
                        this as SegmentProgressHolder
                        updateProgress(segmentedProgressBean)
                    }
            }
        }
    }

    companion object {

        /**
         * Maps each supported pattern type to a JSON file name; any other type returns null. The
         * name is passed to a4_2.A, and that result, with the context, to a4_2.Q. A null at any
         * step makes the whole result null, and Logger2.flush runs only after Q has returned.
         */
        fun loadMergerProject(context: Context?, type: PatternType): MergerProject? =
            when (type) {
                PatternType.MOMENT_CLASSIC_MOVIE -> "RetroStyleFilm.json"
                PatternType.MOMENT_SEASIDE -> "SeasideRelaxation.json"
                PatternType.MOMENT_CONTROL_RAIN -> "ControlWaterDroplets.json"
                PatternType.MOMENT_NIGHT_RAIN -> "WindowRaindrops.json"
                PatternType.MOMENT_TRAVEL -> "HaveANiceTravel.json"
                PatternType.MOMENT_MAGIC_CLONE_VIDEO -> "MagicClone.json"
                else -> null
            }?.let { fileName ->
                a4_2.A(fileName)
            }?.let { json ->
                a4_2.Q(context, json).also {
                    Logger2.flush()
                }
            }
    }
}
