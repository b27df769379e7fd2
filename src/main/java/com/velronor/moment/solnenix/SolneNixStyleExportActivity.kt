/*
 * Shows a recorded shot group as one looping preview and lets the user go back, delete it, return
 * it for editing, export it or share it. onCreate reads the template, shot group and list position
 * from the launch intent, binds the views and wires the toolbar. If the shot group is present, it
 * creates the player and then builds the playlist in loadShotGroupToPlayer. That playlist plays
 * each shot's video track, clipped to its storyboard length, over a continuous slice of the
 * template's audio. The caller gets back either RESULT_OK with the list position or RESULT_EDIT
 * with the shot group and template, and the player lives from onCreate until onDestroy releases
 * it.
 */
package com.velronor.moment.solnenix

import app.click.IndexedClickListener
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.media3.ui.PlayerView
import media.SampleVideoHelper
import com.jalsanor.gopro.activity.ActivityMessageHandler
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.material.progressindicator.CircularProgressIndicator
import databinding.DialogTakeSameExportBinding
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moudle.camera.R
import androidx.media3.datasource.DefaultDataSource
import com.calvetec.hohempro.baselib.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.util.ViewFinder
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2
import androidx.media3.exoplayer.source.FilteringMediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import je.ImageLoader
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import java.io.File
import java.util.Arrays
import androidx.media3.exoplayer.ExoPlayer

/**
 * Hilt entry point; the generated Hilt_ base class is what makes field injection possible.
 */
@AndroidEntryPoint
class SolneNixStyleExportActivity : Hilt_SolneNixStyleExportActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Holds the views that onCreate looks up. Every later method reaches the views only through
     * this holder, so it must be assigned before any of them run.
     */
    lateinit var viewBinding: ImageLoader

    @JvmField
    var template: SolneNixStyleTemplate? = null

    //目标视频对象
    @JvmField
    var shotGroup: SolneNixStyleShotGroup? = null

    @JvmField
    var player: ExoPlayer? = null

    /**
     * Set by loadShotGroupToPlayer to the summed metadata durations of the shot files, in
     * milliseconds.
     */
    @JvmField
    var videoDuration = 0L

    /**
     * jumpToShare shares this file and does nothing while it is null.
     */
    @JvmField
    var audioFile: File? = null

    @JvmField
    internal val messageHandler = ActivityMessageHandler(Looper.getMainLooper(), 2, false)

    /**
     * Confirm dialog used by showDeleteDialog. Each constructor argument is optional and, when
     * null, leaves the layout's own text or colour in place.
     */
    class SolneNixStyleExportDialog(
        @JvmField val msgRes: Int? = null,
        @JvmField val colorLeft: Int? = null,
        @JvmField val colorRight: Int? = null,
        @JvmField val textLeft: Int? = null,
        @JvmField val textRight: Int? = null
    ) : DialogFragment(R.layout.dialog_take_same_style_export) {

        // Assigned in onCreateView, so reading it earlier throws
        // UninitializedPropertyAccessException.
        lateinit var viewBinding: DialogTakeSameExportBinding

        @JvmField
        var listener: ExportDialogActions? = null

        init {
            setStyle(STYLE_NORMAL, R.style.theme_solnenix_dialog)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // attachToRoot is false because the fragment manager adds the returned view itself.
            val view = inflater.inflate(R.layout.dialog_take_same_style_export, container, false)
            // Fails like a generated view binding when a child view is missing
            fun findRequiredView(id: Int): View = ViewFinder.find(id, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )
            // The result is dropped, but the lookup still throws if the parent layout is missing
            // this view.
            findRequiredView(R.id.cl_tsse_dialog_parent)
            val closeView = findRequiredView(R.id.iv_tsse_dialog_close) as ImageView
            val leftView = findRequiredView(R.id.tv_tsse_dialog_left) as TextView
            val msgView = findRequiredView(R.id.tv_tsse_dialog_msg) as TextView
            val rightView = findRequiredView(R.id.tv_tsse_dialog_right) as TextView
            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            val root = view as FrameLayout
            viewBinding = DialogTakeSameExportBinding(root, closeView, leftView, msgView, rightView)
            return root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // msgRes, textLeft and textRight are string resource ids, while colorLeft and
            // colorRight are colour ints passed straight to setTextColor.
            this.msgRes?.apply {
                viewBinding.tvMsg.setText(this)
            }
            this.colorLeft?.apply {
                viewBinding.tvLeft.setTextColor(this)
            }
            this.colorRight?.apply {
                viewBinding.tvRight.setTextColor(this)
            }
            this.textLeft?.apply {
                viewBinding.tvLeft.setText(this)
            }
            this.textRight?.apply {
                viewBinding.tvRight.setText(this)
            }
            // The lambdas are read at click time, so a listener assigned after show() still takes
            // effect.
            viewBinding.ivClose.setOnClickListener { listener?.closeListener?.invoke() }
            viewBinding.tvLeft.setOnClickListener { listener?.leftListener?.invoke() }
            viewBinding.tvRight.setOnClickListener { listener?.rightListener?.invoke() }
        }
    }

    /**
     * The toolbar's confirm dialog (delete and export tips, ToolbarClickListener): its close, left
     * and right buttons report to actionListener as edit, share and delete (ExportClickListener).
     */
    class ExportDialogFragment(
        private val msgRes: Int? = null,
        private val colorLeft: Int? = null,
        private val colorRight: Int? = null,
        private val textLeft: Int? = null,
        private val textRight: Int? = null
    ) : DialogFragment(R.layout.dialog_take_same_style_export) {

        /**
         * Receives the button indices 0, 1 and 2 through ExportClickListener.
         */
        @JvmField
        var actionListener: ExportActionListener? = null

        init {
            setStyle(STYLE_NORMAL, R.style.theme_solnenix_dialog)
        }

        /**
         * Views are looked up directly, without the required-view check, so a missing id fails
         * only when it is used.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val leftView = view.findViewById<TextView>(R.id.tv_tsse_dialog_left)
            val rightView = view.findViewById<TextView>(R.id.tv_tsse_dialog_right)
            msgRes?.let { view.findViewById<TextView>(R.id.tv_tsse_dialog_msg).setText(it) }
            colorLeft?.let { leftView.setTextColor(it) }
            colorRight?.let { rightView.setTextColor(it) }
            textLeft?.let { leftView.setText(it) }
            textRight?.let { rightView.setText(it) }
            view.findViewById<View>(R.id.iv_tsse_dialog_close).setOnClickListener(ExportClickListener(this, 0))
            leftView.setOnClickListener(ExportClickListener(this, 1))
            rightView.setOnClickListener(ExportClickListener(this, 2))
        }
    }

    /**
     * The toolbar's left padding follows the cutout's safe left inset, its right padding is fixed
     * at dp_4, and its top and bottom padding are zero.
     */
    override fun applyDisplayCutout(displayCutout: DisplayCutoutCompat) {
        super.applyDisplayCutout(displayCutout)
        displayCutout.apply {
            val left = safeInsetLeft
            val right = resources.getDimensionPixelSize(R.dimen.dp_4)
            viewBinding.rlTsseToolbar.setPadding(left, 0, right, 0)
        }
    }

    override fun applyWindowInsets(windowInsets: WindowInsetsCompat) {
        super.applyWindowInsets(windowInsets)
    }

    /**
     * 更新当前导出状态的UI
     */
    fun updateExportUi(state: Int) {
        // Expects 0, 1 or 2; any other value is handled the same as 0.
        when (state) {
            // exporting
            1 -> {
                // State 1 shows the progress overlay and hides back, export and delete, so the
                // user can't leave or re-export mid-export.
                viewBinding.clTsseExportingParent.visibility = View.VISIBLE
                viewBinding.ivTsseProcessSuccess.visibility = View.GONE
                viewBinding.ivTsseBack.visibility = View.GONE
                viewBinding.ivTsseExport.visibility = View.GONE
                viewBinding.ivTsseDelete.visibility = View.GONE
                viewBinding.indicatorTsseProgress.visibility = View.VISIBLE
                viewBinding.tvTsseExportingProcessTip.setText(R.string.HH_Recreate_Exporting)
                viewBinding.llTsseShare.visibility = View.GONE
                viewBinding.tvTsseExportingInfo.setText(R.string.HH_Recreate_DoNotCloseVelronorAPP)
            }

            // exported
            2 -> {
                // State 2 brings back only the back button. Export and delete stay hidden from
                // state 1, and share becomes available.
                viewBinding.ivTsseBack.visibility = View.VISIBLE
                viewBinding.clTsseExportingParent.visibility = View.VISIBLE
                viewBinding.ivTsseProcessSuccess.visibility = View.VISIBLE
                viewBinding.llTsseShare.visibility = View.VISIBLE
                viewBinding.tvTsseProgressText.visibility = View.GONE
                viewBinding.indicatorTsseProgress.visibility = View.GONE
                viewBinding.tvTsseExportingProcessTip.setText(R.string.HH_Recreate_ExportedSuccessfully)
                viewBinding.tvTsseExportingInfo.setText(R.string.HH_VideoTemplate_SaveToDevice)
            }
            else -> {
                // The initial state: it hides the overlay and shows the full toolbar.
                viewBinding.clTsseExportingParent.visibility = View.GONE
                viewBinding.rlTsseToolbar.visibility = View.VISIBLE
                viewBinding.ivTsseBack.visibility = View.VISIBLE
                viewBinding.ivTsseExport.visibility = View.VISIBLE
                viewBinding.ivTsseDelete.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root is attached by setContentView below.
        val root = layoutInflater.inflate(R.layout.activity_take_sample_style_export, null, false)
        // Fails like a generated view binding when a child view is missing
        fun findRequiredView(id: Int): View = ViewFinder.find(id, root)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(id))
            )
        val exportingParent = findRequiredView(R.id.cl_tsse_exporting_parent) as ConstraintLayout
        // Lookups whose results are dropped still make inflation fail early if the layout lacks
        // these views.
        findRequiredView(R.id.fl_tsse_exporting_indicator)
        val progressIndicator = findRequiredView(R.id.indicator_tsse_progress) as CircularProgressIndicator
        val backView = findRequiredView(R.id.iv_tsse_back) as ImageView
        val deleteView = findRequiredView(R.id.iv_tsse_delete) as ImageView
        val exportView = findRequiredView(R.id.iv_tsse_export) as TextView
        findRequiredView(R.id.iv_tsse_play_state)
        val processSuccessView = findRequiredView(R.id.iv_tsse_process_success) as ImageView
        val templateView = findRequiredView(R.id.iv_tsse_template) as ImageView
        val shareLayout = findRequiredView(R.id.ll_tsse_share) as LinearLayout
        val toolbarLayout = findRequiredView(R.id.rl_tsse_toolbar) as RelativeLayout
        findRequiredView(R.id.sb_tsse_progress)
        val playerView = findRequiredView(R.id.spv_tsse_player) as PlayerView
        findRequiredView(R.id.tv_tsse_duration)
        val exportingInfo = findRequiredView(R.id.tv_tsse_exporting_info) as TextView
        val exportingProcessTip = findRequiredView(R.id.tv_tsse_exporting_process_tip) as TextView
        findRequiredView(R.id.tv_tsse_position)
        val progressText = findRequiredView(R.id.tv_tsse_progress_text) as TextView
        val rootLayout = root as ConstraintLayout
        // Collects the looked-up views into the holder that updateExportUi and the listeners use.
        viewBinding = ImageLoader().apply {
            clTsseExportingParent = exportingParent
            indicatorTsseProgress = progressIndicator
            ivTsseBack = backView
            ivTsseDelete = deleteView
            ivTsseExport = exportView
            ivTsseProcessSuccess = processSuccessView
            ivTsseTemplate = templateView
            llTsseShare = shareLayout
            rlTsseToolbar = toolbarLayout
            spvTssePlayer = playerView
            tvTsseExportingInfo = exportingInfo
            tvTsseExportingProcessTip = exportingProcessTip
            tvTsseProgressText = progressText
        }
        setContentView(rootLayout)
        // 获取活动对象
        template = intent.getParcelableExtra("TSS.TEMPLATE")
        shotGroup = intent.getParcelableExtra("TSS.SHOT_GROUP")
        // This is -1 when the extra is missing, and it is returned as-is in the back and delete
        // results.
        val current = intent.getIntExtra("TSS.SHOT_GROUP_POSITION", -1)
        Log.d("SolneNixStyleExportActivity", "onCreate: shotGroup = $shotGroup")
        // Wired before the shot group check, so back still works when loading fails.
        viewBinding.ivTsseBack.setOnClickListener {
            val intent = Intent().apply {
                putExtra(TakeSampleStyleConstants.EXTRA_EXIT_CURRENT, current)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        //检查数据
        if (shotGroup == null) {
            // Returning here leaves no player and no delete, export or share handlers, so only
            // back responds.
            ToastUtils.showToastRes(this, R.string.HH_Album_LoadingFileError, 0)
            return
        }

        // 删除事件
        viewBinding.ivTsseDelete.setOnClickListener {
            showDeleteDialog(TakeSampleStyleConstants.DELETE_TSS_MOMENT)
        }

        viewBinding.ivTsseTemplate.setOnClickListener(IndexedClickListener(1))

        // 导出: the export tips dialog, whose confirm encodes the shots under the template's music (SolneNixExportDialogListener)
        viewBinding.ivTsseExport.setOnClickListener(ToolbarClickListener(this, 1))

        viewBinding.llTsseShare.setOnClickListener {
            jumpToShare()
        }

        // 0 falls into updateExportUi's else branch, which sets up the idle toolbar.
        updateExportUi(0)

        //2、播放器处理
        createPlayer()
        viewBinding.spvTssePlayer.setPlayer(player)
        val spvTssePlayer = viewBinding.spvTssePlayer
        spvTssePlayer.showController()

        //3、装载数据
        shotGroup?.apply {
            loadShotGroupToPlayer(this)
        }

    }

    /**
     * 显示删除或去编辑对话框
     */
    private fun showDeleteDialog(type: Int) {
        // Only the two delete constants produce a dialog; any other type returns without showing
        // anything.
        val dialog = when (type) {
            TakeSampleStyleConstants.DELETE_TSS_MOMENT -> SolneNixStyleExportDialog(R.string.HH_Recreate_DeleteMoment)
            // The edit variant colours its right button with color_error.
            TakeSampleStyleConstants.DELETE_TSS_EDIT -> SolneNixStyleExportDialog(
                R.string.HH_Recreate_DeleteEdit,
                colorRight = ContextCompat.getColor(this, R.color.color_error)
            )
            else -> return
        }
        dialog.listener = ExportDialogActions().apply {
            onClose {
                dialog.dismiss()
            }
            onLeftClick {
                dialog.dismiss()
            }
            // The right button confirms. If shotGroup is null, it only dismisses the dialog.
            onRightClick {
                shotGroup?.apply {
                    when (type) {
                        TakeSampleStyleConstants.DELETE_TSS_MOMENT -> {
                            //刪除动态
                            messageHandler.post {
                                shotGroup?.apply {
                                    // The position result is only set after the shot videos are
                                    // deleted, so the caller sees the deletion first.
                                    ShotGroupRepository.deleteShotVideos(this)
                                }
                                val result = Intent().apply {
                                    putExtra(
                                        TakeSampleStyleConstants.EXTRA_EXIT_CURRENT,
                                        intent.getIntExtra("TSS.SHOT_GROUP_POSITION", -1)
                                    )
                                }

                                setResult(RESULT_OK, result)

                                this@SolneNixStyleExportActivity.finish()
                            }
                        }
                        TakeSampleStyleConstants.DELETE_TSS_EDIT -> {
                            //去编辑
                            val intent = Intent().apply {
                                putExtra("TSS.SHOT_GROUP", shotGroup)
                                putExtra("TSS.TEMPLATE", template)
                            }
                            setResult(TakeSampleStyleConstants.RESULT_EDIT, intent)
                            finish()
                        }
                    }
                }
                dialog.dismiss()
            }
        }
        dialog.show(supportFragmentManager, "SolneNixStyleExportDialog")
    }

    /**
     * 分享出去
     */
    private fun jumpToShare() {
        // the file the export saved (CallbackHolder.onSaved); the same share as ToolbarClickListener's
        val file = audioFile ?: return
        // The authority must match a FileProvider declared for this package. getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val shareIntent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri).setType("video/*")
        startActivity(Intent.createChooser(shareIntent, "share"))
    }

    private fun createPlayer() {
        // playWhenReady is true, so playback starts on its own once loadShotGroupToPlayer prepares
        // a source.
        val mPlayer = r3_2.q(this)
        mPlayer.setRepeatMode(2)
        mPlayer.setPlayWhenReady(true)
        player = mPlayer
    }

    /**
     * Builds one concatenated source from the shots. For each shot, the shot's video track is
     * merged with the next slice of the template audio, so the music runs on across shot
     * boundaries instead of restarting.
     */
    private fun loadShotGroupToPlayer(shotGroup: SolneNixStyleShotGroup) {
        a4_2.n("SolneNixStyleExportActivity", "loadShotGroupToPlayer: E shotGroup = $shotGroup")
        val concatenationBuilder = ConcatenatingMediaSource2.Builder()
        val mediaRetriever = MediaMetadataRetriever()
        // template!! throws NullPointerException when the "TSS.TEMPLATE" extra was absent, since
        // onCreate only checks shotGroup.
        val mAudioFile = SampleVideoHelper.getLocalAudioFile(this, template!!)
        a4_2.n("SolneNixStyleExportActivity", "loadShotGroupToPlayer: audioFile = ${mAudioFile.absolutePath}")
        val videoDataSourceFactory = DefaultDataSource.Factory(this)
        val audioDataSourceFactory = DefaultDataSource.Factory(this)
        // Constant-bitrate seeking lets the extractor seek into audio files that have no seek
        // table, which every clip after the first needs because it starts partway into the track.
        val audioExtractorConfig = DefaultExtractorsFactory()
        synchronized(audioExtractorConfig) {
            audioExtractorConfig.setConstantBitrateSeekingEnabled(true)
        }
        val audioDrmProvider = DefaultDrmSessionManagerProvider()
        val audioRetryPolicy = DefaultLoadErrorHandlingPolicy()
        val audioItem = MediaItem.fromUri(mAudioFile.absolutePath)
        audioItem.localConfiguration!!
        // One audio source is shared by every clip; each ClippingMediaSource below selects a
        // different window of it.
        val audioSource = ProgressiveMediaSource.Factory(audioDataSourceFactory, audioExtractorConfig)
            .setDrmSessionManagerProvider(audioDrmProvider)
            .setLoadErrorHandlingPolicy(audioRetryPolicy)
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(audioItem)
        var sourceCount = 0
        var totalDuration = 0L
        // A null storyboards list skips the loop, leaves the builder empty and leads to the build
        // failure noted below.
        shotGroup.storyboards?.apply {
            // position of the next audio clip, in microseconds
            var audioStartUs = 0L
            for (shot in this) {
                // Every shot needs a non-null videoPath, and setDataSource throws if the file
                // can't be opened.
                mediaRetriever.setDataSource(shot.videoPath!!)
                val duration =
                    mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLongOrNull() ?: 0L
                // Metadata gives milliseconds and shot.duration is scaled as seconds, so the
                // shorter one wins in microseconds. For example, a 5200 ms file with duration 4.0
                // gives min(5,200,000, 4,000,000) = 4,000,000 µs. A missing or unparsable metadata
                // duration gives 0 and an empty clip.
                val clipDurationUs = minOf(1000 * duration, (1000000 * shot.duration).toLong())
                // Adds the unclipped file length, so videoDuration can exceed what the playlist
                // actually plays.
                totalDuration += duration
                val videoFile = File(shot.videoPath!!)
                val videoDrmProvider = DefaultDrmSessionManagerProvider()
                val videoRetryPolicy = DefaultLoadErrorHandlingPolicy()
                val videoItem = MediaItem.fromUri(videoFile.absolutePath)
                videoItem.localConfiguration!!
                val videoSource = ProgressiveMediaSource.Factory(videoDataSourceFactory, DefaultExtractorsFactory())
                    .setDrmSessionManagerProvider(videoDrmProvider)
                    .setLoadErrorHandlingPolicy(videoRetryPolicy)
                    .setContinueLoadingCheckIntervalBytes(1048576)
                    .createMediaSource(videoItem)
                // Takes the first clipDurationUs of the shot video; the trailing flags are
                // ClippingMediaSource's discontinuity, dynamic-update and relative-position
                // options.
                val clip2 = ClippingMediaSource(videoSource, 0L, clipDurationUs, true, false, false)
                val audioEndUs = audioStartUs + clipDurationUs
                // Audio windows are laid end to end. Shots of 4 s and 3 s get audio from 0 to
                // 4,000,000 µs and from 4,000,000 to 7,000,000 µs.
                val clip1 = ClippingMediaSource(audioSource, audioStartUs, audioEndUs, true, false, false)
                // Keeps only the video track of the shot and only the audio track of the music,
                // dropping the shot's own sound. The boolean arguments ask MergingMediaSource to
                // align period offsets and cut its duration to the shortest input.
                val mergeSource = MergingMediaSource(
                    true, true, FilteringMediaSource(clip2, C.TRACK_TYPE_VIDEO), FilteringMediaSource(clip1, C.TRACK_TYPE_AUDIO)
                )
                // No placeholder duration: the merged clip is not itself a progressive source
                concatenationBuilder.add(mergeSource, C.TIME_UNSET)
                sourceCount++
                audioStartUs = audioEndUs
            }
        }

        // The retriever is released once all durations have been read.
        mediaRetriever.release()
        videoDuration = totalDuration
        a4_2.n("SolneNixStyleExportActivity", "loadShotGroupToPlayer: mVideoDuration = $totalDuration")
        // build() throws when storyboards is null or empty, because then no source was added.
        val concatenatedSource = concatenationBuilder.setMediaItem(MediaItem.fromUri(Uri.EMPTY)).build()
        // Errors from setMediaSource or prepare are only printed, which leaves the player without
        // playable content.
        player?.apply {
            try {
                setMediaSource(concatenatedSource)
                prepare()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        a4_2.n("SolneNixStyleExportActivity", "loadShotGroupToPlayer: X")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses first if still playing, then frees the player's codecs and resources. The field
        // keeps pointing at the released instance.
        player?.apply {
            if (isPlaying) {
                pause()
            }
            release()
        }
    }
}
