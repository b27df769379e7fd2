/*
 * Runs a video-template editing screen: it reads clip paths, clip durations, a template config and
 * source paths from ObjectCache, builds the views and a horizontal, drag-reorderable clip list,
 * and drives a GL preview. The preview comes from a VideoExporter run on its own thread, which
 * feeds a GlImageRenderer, while a Timer ticks every 30 ms. Export goes through the shared
 * VideoEncoderHolder and EncoderSingleton encoder thread. Clip edits arrive as EventBus
 * MediaItemEvents, which rewrite the per-clip lists and restart the preview. The paused flag, set
 * in onPause and cleared in onResume, stops restarts while the screen is hidden, and
 * onSaveInstanceState writes back the same cache keys that onCreate reads.
 */
package com.calvetec.hohempro.activity.videoeditor

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.I_2
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.effect.ClipEffect
import model.TemplateConfig

import com.jalsanor.gopro.R
import com.jalsanor.gopro.activity.ClickDispatcher
import com.quadanor.FFmpegV1
import com.calvetec.hohempro.activity.videoeditor.egl.MyGLSurfaceView
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.ObjectCache
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.view.CustomBar
import com.calvetec.hohempro.baselib.view.FButton

import app.choose.ItemMoveCallback
import app.choose.MediaChooseAdapter
import app.choose.MediaItemEvent
import app.choose.PositionHolder

import app.camera.callback.PermissionHelper
import app.camera.controller.MagicStickReadyCallback
import app.click.TimerActionTask
import app.bridge.DelegatingAdapter
import app.dispatch3.TaskDispatcher
import appcore.MultiTypeListener
import app.render.GlImageRenderer
import app.render.VideoExporter
import app.ui.EdgeToEdgeAdapter
import app.video.editor.EncoderCallback
import app.video.editor.EncoderConfig
import app.video.editor.EncoderSingleton
import encoder.EncoderState
import app.video.editor.EncoderThread
import app.video.editor.VideoEncoderHolder
import video.editor.support.EditVideoCleanupTask
import video.editor.support.EditVideoClickListener
import video.editor.support.EditVideoItemMoveListener
import video.editor.support.EditVideoTask
import video.editor.support.EmptySeekBarListener
import video.editor.support.ExportProgressDialog
import video.editor.support.LabelledValue

import java.io.File
import java.lang.ref.WeakReference
import java.util.Timer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the whole editing session, so the clip lists, the running decoder, the timer and the ready
 * counters are shared by the UI thread, the decoder thread, the timer task and the encoder thread.
 */
open class ActivityEditVideo : BaseProgressDlgActivity() {
    var mediaKey: String? = null
    var videoPath: String? = null
    /**
     * Read from cache key KEY6_1 next to videoPath, and written back under the same key on save.
     */
    var videoPathBackup: String? = null
    lateinit var glSurface: MyGLSurfaceView
    lateinit var coverLayout: RelativeLayout
    lateinit var coverRectLayout: RelativeLayout
    lateinit var coverImage: ImageView
    lateinit var coverRectImage: ImageView
    lateinit var mediaRecycler: RecyclerView
    lateinit var previewPanel: RelativeLayout
    lateinit var playButton: ImageView
    lateinit var seekBar: SeekBar
    lateinit var customBar: CustomBar
    lateinit var curTimeText: TextView
    lateinit var totalTimeText: TextView
    var pendingPath: String? = null
    lateinit var bottomListPanel: ConstraintLayout
    var tempPath: String? = null
    lateinit var exportProgressPanel: ConstraintLayout
    lateinit var exportSuccessPanel: ConstraintLayout
    var renderer: GlImageRenderer? = null
    lateinit var composeProgress: ProgressBar
    var decoder: VideoExporter? = null
    lateinit var exportButton: FButton
    lateinit var successPanel: ConstraintLayout
    lateinit var successVideoView: VideoView
    lateinit var successPlayButton: ImageView
    var mediaPlayer: MediaPlayer? = null
    var videoWidth: Int = 0
    var activity: ActivityEditVideo? = null
    var videoHeight: Int = 0
    var timer: Timer? = null
    /**
     * Set by startEncoder to a fresh tmp_glv_<millis>.mp4 path in the draft video directory, so
     * each encode gets its own file.
     */
    var outputFilePath: String? = null
    /**
     * Built in onCreate with one entry per input path, each holding videoPath; its size bounds the
     * loop that creates cutTasks.
     */
    var sourcePaths: ArrayList<String?>? = null
    var ffmpeg: FFmpegV1? = null
    var encodingStage: Int = 0
    var templateAdapter: MediaChooseAdapter? = null
    var pendingCount: Int = 0
    var inputPaths: List<String>? = null
    var clipDurations: List<Float>? = null
    var selectedKey: String? = null
    var clipInfos: ArrayList<ClipEffect>? = null
    var templateInfo: TemplateConfig? = null
    var clipItems: ArrayList<MediaItemEvent>? = null
    /**
     * One LabelledValue per clip, with a type, the clip's source path as label and a unique
     * tmp_cut_ path as value; onMediaItemTemplate replaces only the type, and startExport copies
     * the list into each new exporter.
     */
    val cutTasks: ArrayList<LabelledValue> = ArrayList<LabelledValue>()
    /**
     * PositionHolder(index, type) entries kept at the same indices as cutTasks and handed to the
     * clip adapter.
     */
    val mediaItems: ArrayList<PositionHolder> = ArrayList<PositionHolder>()
    /**
     * These four track lists are copied into every new VideoExporter; filterTracks is also passed
     * to renderer.setBitmaps at export start.
     */
    val effectsA: ArrayList<Any> = ArrayList<Any>()
    val effectsB: ArrayList<Any> = ArrayList<Any>()
    val stickerTracks: ArrayList<Any> = ArrayList<Any>()
    val filterTracks: ArrayList<Any> = ArrayList<Any>()
    /**
     * Set from the template id in onCreate; when true, computeTotalDuration adds the first clip's
     * transition length to the total.
     */
    var hasIntro: Boolean = false
    /**
     * Passed to the exporter as introEnabled in startExport.
     */
    var useCropMode: Boolean = false
    /**
     * When true, applyTemplateLayout sets the renderer output to 1920x1520, and startExport passes
     * it to the decoder.
     */
    var keepAspect: Boolean = false
    /**
     * When true, computeTotalDuration removes 2000 ms from the total.
     */
    var trimStart: Boolean = false
    /**
     * Decides whether onBack shows a dialog or finishes at once.
     */
    var hasUnsavedChanges: Boolean = false
    var resumeRequested: Boolean = false
    /**
     * Total length in milliseconds, computed once in onCreate and shown in totalTimeText.
     */
    var totalDuration: Int = 0
    /**
     * Monitor for readyCount and firstReady in checkReady, separate from the activity monitor used
     * by restartExport and the timer start.
     */
    val stateLock: Any = Any()
    /**
     * Lets checkReady post task 5 only on the first time readiness is reached and task 6 on every
     * later time.
     */
    var firstReady: Boolean = true
    /**
     * Set in applyTemplateLayout for a portrait template and never cleared there; startEncoder
     * uses it to put the shorter side first.
     */
    var isPortrait: Boolean = false
    var fullFrame: Boolean = false
    /**
     * checkReady acts only once this is at least 2.
     */
    var readyCount: Int = 0
    /** The audio-combine step fills the part of the export bar above the encoder's 98 percent cap. */
    var progressStart: Int = 98
    /**
     * mapProgress scales 0..100 into start..end with integer math, e.g. progress 50 gives 98 +
     * 50*2/100 = 99, and progress 49 gives 98 + 98/100 = 98.
     */
    var progressEnd: Int = 100

    fun mapProgress(progress: Int, start: Int, end: Int): Int = start + progress * (end - start) / 100
    /**
     * -1 marks a size not yet computed; applyTemplateLayout fills these from the template and the
     * measured surface.
     */
    var surfaceWidth: Int = -1
    var videoWidthOut: Int = -1
    var videoHeightOut: Int = -1
    /**
     * Captured once from the GL view's measured size, before applyTemplateLayout resizes that
     * view, so later calls still fit against the original space.
     */
    var rawSurfaceWidth: Int = -1
    var rawSurfaceHeight: Int = -1
    val handler: Handler = Handler()
    /**
     * Ensures startExport creates only one Timer per activity; reset in onDestroy after the timer
     * is cancelled.
     */
    var timerStarted: Boolean = false
    /**
     * The first restartExport call starts the export directly, and later calls post task 3 to the
     * UI thread instead.
     */
    var firstStart: Boolean = true
    val encodeListener: DelegatingAdapter = DelegatingAdapter(this)
    var encodingActive: Boolean = false
    /**
     * Encoder resolution used by startEncoder; applyTemplateLayout replaces it with the template
     * size when both template dimensions are positive.
     */
    var defaultWidth: Int = 1920
    var defaultHeight: Int = 1080
    val frameRate: Int = 30
    var hasPendingPreview: Boolean = false
    /**
     * When true, startExport marks the new decoder as encoding and starts the encoder right away.
     */
    var autoStartEncode: Boolean = false
    /**
     * True between onPause and onResume; restartExport returns at once while it is set.
     */
    var paused: Boolean = false
    /** State of the template music that setVideoPlaying plays from mediaKey alongside the preview. */
    var isAudioStarted: Boolean = false
    var isAudioMuted: Boolean = false
    var currentAudioPath: String? = null

    /** Whether the adjust panel is open; null while the editor offers no adjusting (the surface click then does nothing). */
    class EditState {
        var adjusting: Boolean = false
    }

    var editState: EditState? = null

    /** The panel the surface click shows while adjusting; set together with editState. */
    lateinit var adjustLayout: View

    /** Enables or disables the editing controls (seek bar, clip list, export) around the preview. */
    fun updateControls(enabled: Boolean) {
        seekBar.isEnabled = enabled
        mediaRecycler.isEnabled = enabled
        exportButton.isEnabled = enabled
    }

    /**
     * Reads the source video size, picks full-frame mode for one template id or for a portrait
     * template, and pushes these values to the renderer. It then sizes the GL view from the
     * template resolution. For a raw 1000x500 surface and a 1920x1080 template, 2.0 > 1.78 gives
     * an aspect-fit width of 500*1920/1080 = 888, but the 1920x1080 branch then sets the width
     * back to the raw 1000. Only a 1920x1520 template uses rawHeight + 50 as the width. The layout
     * height is always set to 1080.
     */
    fun applyTemplateLayout() {
        videoWidth = MediaFileUtils.getVideoWidth(videoPath!!)
        videoHeight = MediaFileUtils.getVideoHeight(videoPath!!)
        val template = templateInfo!!
        val orientation = template.orientation
        fullFrame = false
        if (template.templateId == "8e956589a6f243398ce138f2904f443b") {
            fullFrame = true
        }
        if (orientation == "portrait") {
            isPortrait = true
            fullFrame = true
        }
        // The renderer may still be null here, in which case only the surface sizing below takes
        // place.
        val glRenderer = renderer
        if (glRenderer != null) {
            glRenderer.fullFrame = fullFrame
            val width = videoWidth
            val height = videoHeight
            glRenderer.videoWidth = width
            glRenderer.videoHeight = height
            val aspect = keepAspect
            val surfWidth = glSurface.width
            val surfHeight = glSurface.height
            glRenderer.keepAspect = aspect
            glRenderer.surfaceWidth = surfWidth
            glRenderer.surfaceHeight = surfHeight
            if (aspect) {
                glRenderer.outputWidth = 1920
                glRenderer.outputHeight = 1520
            }
        }
        if (rawSurfaceWidth <= 0) {
            rawSurfaceWidth = glSurface.width
            rawSurfaceHeight = glSurface.height
        }
        val templateWidth = template.width
        surfaceWidth = templateWidth
        val templateHeight = template.height
        videoWidthOut = templateWidth
        videoHeightOut = templateHeight
        // With a non-positive template width or height, the view keeps its layout and surfaceWidth
        // falls back to defaultWidth.
        if (templateWidth > 0 && templateHeight > 0) {
            // Fit the preview surface to the template's output resolution
            val heightF = templateHeight.toFloat()
            val rawWidth = rawSurfaceWidth
            var rawHeight = rawSurfaceHeight
            if (rawWidth * 1.0f / rawHeight > templateWidth * 1.0f / heightF) {
                surfaceWidth = (rawHeight * templateWidth * 1.0f / heightF).toInt()
            } else {
                surfaceWidth = rawWidth
            }
            if (templateWidth == 1920 && templateHeight == 1520) {
                rawHeight += 50
                surfaceWidth = rawHeight
            } else if (templateWidth == 1920 && templateHeight == 1080) {
                surfaceWidth = rawWidth
            } else {
                surfaceWidth = rawWidth
            }
            val layoutParams = glSurface.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = surfaceWidth
            layoutParams.height = 1080
            glSurface.layoutParams = layoutParams
            defaultWidth = videoWidthOut
            defaultHeight = videoHeightOut
        } else {
            surfaceWidth = defaultWidth
        }
        // Portrait overrides all of the above with a 9:16 width from the current view height, e.g.
        // a height of 1920 gives 1920*1080/1920 = 1080.
        if (isPortrait) {
            surfaceWidth = glSurface.height * 1080 / 1920
            val layoutParams = glSurface.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = surfaceWidth
            layoutParams.height = 1080
            glSurface.layoutParams = layoutParams
        }
    }

    /**
     * Adds the clip durations (seconds into ms) and subtracts transition overlaps: the first and
     * last clips lose half of their own transition, and middle clips lose half of their own plus
     * half of the previous one. For clips of 3, 4 and 5 s with transitions of 1, 2 and 1 s:
     * 3000-500 = 2500, then 6500-(1000+500) = 5000, then 10000-500 = 9500. clipDurations and
     * clipInfos must be at least as long as inputPaths, and clipInfos must be non-empty when
     * hasIntro is set.
     */
    fun computeTotalDuration(): Int {
        val paths = inputPaths!!
        val durations = clipDurations!!
        val infos = clipInfos!!
        var total = 0
        for (i in 0 until paths.size) {
            val withClip = total + (durations[i] * 1000.0f).toInt()
            if (i == 0) {
                total = (withClip - infos[i].durationSeconds * 1000.0f / 2.0f).toInt()
            } else if (i != paths.size - 1) {
                // Neighbouring transitions overlap by half of each one's length
                val previousHalf = (infos[i - 1].durationSeconds * 1000.0f).toInt() / 2
                total = withClip - ((infos[i].durationSeconds * 1000.0f).toInt() / 2 + previousHalf)
            } else {
                total = (withClip - infos[i].durationSeconds * 1000.0f / 2.0f).toInt()
            }
        }
        if (hasIntro) {
            total = (infos[0].durationSeconds * 1000.0f + total).toInt()
        }
        return if (trimStart) total - 2000 else total
    }

    /**
     * Starts or pauses the player only when its state differs from the request; with no player it
     * does nothing, and exceptions from a player in a bad state are swallowed.
     */
    fun setAudioPlaying(play: Boolean) {
        try {
            val player = mediaPlayer
            if (player != null) {
                if (play) {
                    if (!player.isPlaying) {
                        player.start()
                    }
                } else if (player.isPlaying) {
                    player.pause()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Flags any running decoder as finished and cancelled, then builds a new VideoExporter with
     * fresh lists and copies in the current clips, durations, transitions, cut tasks and tracks.
     * The activity's lists can therefore change later without reaching the running thread. The
     * renderer listener is wired before the decoder thread starts. maxFrames uses one frame per 33
     * ms, e.g. 9500 ms gives 287 frames.
     */
    fun startExport() {
        val previous = decoder
        if (previous != null) {
            previous.finished = true
            previous.cancelled = true
        }
        GlImageRenderer.defaultScale = 0.0f
        renderer!!.setBitmaps(filterTracks)
        playButton.visibility = View.GONE
        val glView: MyGLSurfaceView = glSurface
        val file = File(videoPath!!)
        val glRenderer = renderer!!
        val exporter = VideoExporter()
        exporter.currentClip = null
        exporter.activeDecoders = ArrayList<Any?>()
        exporter.lock = Any()
        exporter.clipInfos = ArrayList<Any?>()
        exporter.clipDurations = ArrayList<Any?>()
        exporter.inputPaths = ArrayList<Any?>()
        exporter.effectsA = ArrayList<Any?>()
        exporter.stickerTracks = ArrayList<Any?>()
        exporter.effectsB = ArrayList<Any?>()
        exporter.cutTasks = ArrayList<Any?>()
        val filterCopy = ArrayList<Any>()
        exporter.keepAspect = false
        exporter.firstClipDone = false
        exporter.introEnabled = false
        exporter.outroStarted = false
        exporter.restartCount = 0
        exporter.clipIndex = 0
        exporter.finished = false
        exporter.cancelled = false
        exporter.encoding = false
        exporter.stalled = false
        exporter.glView = glView
        exporter.sourceFile = file
        exporter.renderer = glRenderer
        exporter.durationUs = MediaFileUtils.getVideoDurationMs(file.absolutePath) * 1000L
        glRenderer.listener = MultiTypeListener(exporter, 26)
        decoder = exporter
        val total = computeTotalDuration()
        exporter.inputPaths.addAll(inputPaths!!)
        filterCopy.addAll(filterTracks)
        exporter.stickerTracks.addAll(stickerTracks)
        exporter.effectsB.addAll(effectsB)
        exporter.clipDurations.addAll(clipDurations!!)
        exporter.clipInfos.addAll(clipInfos!!)
        exporter.cutTasks.addAll(cutTasks)
        exporter.clipList = ArrayList<Any?>(clipItems!!)
        exporter.effectsA.addAll(effectsA)
        // One decoded frame every 33 ms
        exporter.maxFrames = (total * 1.0f / 33).toInt()
        val configured = decoder!!
        val aspect = keepAspect
        val width = glSurface.width
        val height = glSurface.height
        configured.keepAspect = aspect
        configured.surfaceWidth = width
        configured.surfaceHeight = height
        val started = decoder!!
        started.introEnabled = useCropMode
        Thread(started, "VideoDecoderThread").start()
        decoder!!.callback = PermissionHelper(this, 24)
        // The activity monitor makes the timer start happen once, even when restartExport (also
        // synchronized on this) and other callers race; the task starts after 50 ms and repeats
        // every 30 ms.
        synchronized(this) {
            if (!timerStarted) {
                timerStarted = true
                val newTimer = Timer()
                timer = newTimer
                val task = TimerActionTask(this, 13)
                newTimer.schedule(task, 50L, 30L)
            }
        }
        if (autoStartEncode) {
            val current = decoder!!
            current.encoding = true
            current.restartCount = 0
            startEncoder()
        }
    }

    /**
     * Below a count of 2 it does nothing; once the count is reached it posts either the
     * first-ready task or the repeat task to the UI thread, and it clears firstReady inside the
     * same lock.
     */
    fun checkReady() {
        synchronized(stateLock) {
            if (readyCount >= 2) {
                if (firstReady) {
                    runOnUiThread(EditVideoTask(this, 5))
                } else {
                    runOnUiThread(EditVideoTask(this, 6))
                }
                firstReady = false
            }
        }
    }

    /**
     * Synchronized with the timer-start block in startExport; the preview is always stopped before
     * being rebuilt, so two decoders are not left flagged as running.
     */
    @Synchronized
    fun restartExport() {
        if (paused) {
            return
        }
        stopPreview()
        if (firstStart) {
            firstStart = false
            startExport()
        } else {
            runOnUiThread(EditVideoTask(this, 3))
        }
    }

    /**
     * Orders the default size by orientation, e.g. 1920 and 1080 give 1080x1920 in portrait and
     * 1920x1080 in landscape. It fills the shared VideoEncoderHolder, validates the path, size and
     * config, and throws IllegalArgumentException or IllegalStateException on a failure. It starts
     * the shared EncoderThread at most once and waits for it to be ready. Message 6 with false is
     * then sent before message 0 carrying the width, height and callback, so the thread handles
     * them in that order. If the handler is null, that message is skipped without error.
     */
    fun startEncoder() {
        val width: Int
        val height: Int
        if (isPortrait) {
            width = Math.min(defaultHeight, defaultWidth)
            height = Math.max(defaultHeight, defaultWidth)
        } else {
            width = Math.max(defaultHeight, defaultWidth)
            height = Math.min(defaultHeight, defaultWidth)
        }
        encodingStage = 1
        encodingActive = true
        val filePaths = FilePathUtils.getInstance()
        val outputPath = FilePathUtils.getDraftVideoDir(activity!!).absolutePath + File.separator +
                "tmp_glv_" + System.currentTimeMillis() + ".mp4"
        outputFilePath = outputPath
        val builder = VideoEncoderHolder.instance
        builder.listener = encodeListener
        builder.outputPath = outputPath
        builder.width = width
        builder.height = height
        builder.frameRate = frameRate
        builder.viewRef = WeakReference(glSurface)
        val config = EncoderConfig()
        config.callback = EncoderCallback(config)
        config.sharedContext = builder.sharedContext
        builder.config = config
        builder.listener = encodeListener
        if (TextUtils.isEmpty(builder.outputPath)) {
            throw IllegalArgumentException("Output file path is empty")
        }
        val outWidth = builder.width
        if (outWidth > 0) {
            val outHeight = builder.height
            if (outHeight > 0) {
                val encoderConfig = builder.config
                    ?: throw IllegalStateException("Hardware encoder is not initialization")
                val path = builder.outputPath
                val rate = builder.frameRate
                val state = EncoderSingleton.state
                // The encoder thread is shared and started only once
                synchronized(state.lock) {
                    if (state.thread == null) {
                        val thread = EncoderThread(state)
                        state.thread = thread
                        thread.start()
                        state.thread.waitUntilReady()
                    }
                }
                state.outputPath = path
                val prepareHandler = state.thread.handler
                if (prepareHandler != null) {
                    prepareHandler.sendMessage(prepareHandler.obtainMessage(6, false))
                }
                val encoderCallback = encoderConfig.callback
                EncoderState.frameRate = rate
                val startHandler = state.thread.handler
                if (startHandler != null) {
                    startHandler.sendMessage(startHandler.obtainMessage(0, outWidth, outHeight, encoderCallback))
                }
                return
            }
        }
        throw IllegalArgumentException("Illegal resolution")
    }

    /**
     * Posts a UI task, flags the decoder so its thread can stop, and releases the player. Repeated
     * calls only set the flags again and find mediaPlayer already null.
     */
    fun stopPreview() {
        runOnUiThread(I_2(0, 9, this))
        val current = decoder
        if (current != null) {
            current.finished = true
            current.cancelled = true
        }
        releasePlayer()
    }

    /**
     * Pauses, stops and releases the player, ignoring any exception, and clears the reference even
     * when a call fails, so setAudioPlaying does nothing afterwards.
     */
    fun releasePlayer() {
        try {
            val player = mediaPlayer
            if (player != null) {
                if (player.isPlaying) {
                    player.pause()
                }
                player.stop()
                player.release()
            }
        } catch (e: Exception) {
        }
        mediaPlayer = null
    }

    /**
     * With unsaved changes, a dialog whose host is a TaskDispatcher decides what happens next;
     * otherwise the activity finishes.
     */
    open fun onBack(view: View?) {
        if (hasUnsavedChanges) {
            val dialog = ExportProgressDialog(activity, R.style.dialog_comm_style, 0)
            dialog.host = TaskDispatcher(this, 11)
            dialog.show()
        } else {
            finish()
        }
    }

    /**
     * Loads the session from ObjectCache only when inputPaths is still null, and derives the
     * template flags from fixed template ids. Views are bound only when both inputPaths and
     * clipInfos are non-empty; otherwise an error toast is shown and the lateinit views stay
     * unset.
     */
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_edit_video)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().register(this)
        activity = this
        if (inputPaths == null) {
            inputPaths = ObjectCache.take("KEY1") as List<String>?
            clipDurations = ObjectCache.take("KEY9") as List<Float>?
            templateInfo = ObjectCache.take("KEY10") as TemplateConfig?
            mediaKey = ObjectCache.take("KEY5") as String?
            videoPath = ObjectCache.take("KEY6") as String?
            videoPathBackup = ObjectCache.take("KEY6_1") as String?
            try {
                val template = templateInfo!!
                clipInfos = template.clipInfos
                keepAspect = template.templateId == "bbce0eba670e414ab4dd0027e393e61f"
                hasIntro = templateInfo!!.templateId == "8e956589a6f243398ce138f2904f443b"
                trimStart = templateInfo!!.templateId == "10620c70183645dc80955cfd7a3d2027"
                useCropMode = templateInfo!!.templateId == "2450998d413f4b92a5d3eac94ea67478"
            } catch (e: Exception) {
                finish()
            }
            if (keepAspect) {
                val speed: Float = clipInfos!![0].speed
            }
        }
        val paths = inputPaths
        if (paths != null && paths.size != 0) {
            val infos = clipInfos
            if (infos != null && infos.size != 0) {
                // Task 8 runs on a new background thread while the views are set up here.
                Thread(EditVideoTask(this, 8)).start()
                totalDuration = computeTotalDuration().toFloat().toInt()
                val rootLayout: RelativeLayout = findViewById(R.id.activity_edit_video)
                val insetsHelper = EdgeToEdgeAdapter(rootLayout)
                insetsHelper.insetsLocked = true
                insetsHelper.applyInsets()
                playButton = findViewById(R.id.aev_play)
                glSurface = findViewById(R.id.layout_movie_surface)
                glSurface.setOnClickListener(ClickDispatcher(this, 25))
                bottomListPanel = findViewById(R.id.aev_panel_2_btm_list)
                exportProgressPanel = findViewById(R.id.aev_panel_3_export_progress)
                exportSuccessPanel = findViewById(R.id.aev_panel_5_export_suc)
                composeProgress = findViewById(R.id.aev_compose_progress)
                exportButton = findViewById(R.id.aev_panel_export)
                coverLayout = findViewById(R.id.aev_img_linear_cover)
                coverRectLayout = findViewById(R.id.aev_img_linear_cover_rect)
                coverImage = findViewById(R.id.aev_img_cover)
                coverRectImage = findViewById(R.id.aev_img_cover_rect)
                val backButton: ImageView = findViewById(R.id.custom_bar_left_btn)
                backButton.setOnClickListener(EditVideoClickListener(this, 0))
                successVideoView = findViewById(R.id.ar_video_suc)
                successPlayButton = findViewById(R.id.aev_play_suc)
                successPanel = findViewById(R.id.aev_panel_4_export_suc)
                successPanel.setOnClickListener(EditVideoClickListener(this, 1))
                customBar = findViewById(R.id.gallery_custom_bar)
                customBar.setLeftImageVisibility(false)
                customBar.setRightImageVisibility(false)
                mediaRecycler = findViewById(R.id.aev_media_recycler)
                previewPanel = findViewById(R.id.aev_panel_1_preview)
                seekBar = findViewById(R.id.ar_seekbar_roll)
                curTimeText = findViewById(R.id.aev_cur_time)
                totalTimeText = findViewById(R.id.aev_total_time)
                exportButton.setOnClickListener(EditVideoClickListener(this, 2))
                val sources = ArrayList<String?>()
                sourcePaths = sources
                // One source entry per clip, each the same videoPath.
                for (i in 0 until inputPaths!!.size) {
                    sources.add(videoPath)
                }
                // Gives each clip a LabelledValue with type 0, its path as label and a tmp_cut_
                // path as value, made unique by the timestamp plus the index, along with a
                // PositionHolder(i, 0) at the same index.
                var i = 0
                while (i < sourcePaths!!.size) {
                    val path = inputPaths!![i]
                    val durationMs = MediaFileUtils.getVideoDurationMs(path)
                    val clipMs = (clipDurations!![i] * 1000.0f).toInt()
                    val filePaths = FilePathUtils.getInstance()
                    val cutPath = FilePathUtils.getDraftVideoDir(activity!!).absolutePath + File.separator +
                            "tmp_cut_" + System.currentTimeMillis() + "_" + i + ".mp4"
                    val cutTask: LabelledValue
                    if (durationMs > clipMs) {
                        cutTask = LabelledValue(0, path, cutPath)
                    } else {
                        cutTask = if (MediaFileUtils.isVideoFile(path)) LabelledValue(0, path, cutPath) else LabelledValue(0, path, cutPath)
                    }
                    cutTasks.add(cutTask)
                    mediaItems.add(PositionHolder(i, 0))
                    i++
                }
                // One MediaItemEvent per clip, of type 0 and enabled, whose index matches its
                // position in cutTasks and mediaItems.
                val items = ArrayList<MediaItemEvent>()
                clipItems = items
                val total = computeTotalDuration()
                for (index in 0 until inputPaths!!.size) {
                    val path = inputPaths!![index]
                    val item = MediaItemEvent(0)
                    item.type = 0
                    item.enabled = true
                    item.path = path
                    item.index = index
                    item.changed = false
                    items.add(item)
                }
                // The seek bar range is the total length in milliseconds.
                seekBar.max = total
                totalTimeText.text = MediaFileUtils.formatDuration(totalDuration.toLong())
                seekBar.progress = 0
                customBar.setCenterImageVisibility(false)
                customBar.setCenterTextVisibility(true)
                customBar.setRightImageVisibility(false)
                customBar.setCenterText(getString(R.string.HH_VideoTemplate_Edit))
                mediaRecycler.layoutManager = LinearLayoutManager(applicationContext)
                val itemMoveListener = EditVideoItemMoveListener(this)
                val adapter = MediaChooseAdapter(
                    R.layout.item_choose_template3,
                    clipItems,
                    mediaItems,
                    this,
                    itemMoveListener
                )
                templateAdapter = adapter
                adapter.durations = clipDurations
                adapter.showDuration = false
                adapter.listener = MagicStickReadyCallback(this, 22)
                // This replaces the vertical manager set above with a horizontal, non-reversed
                // one.
                mediaRecycler.layoutManager = LinearLayoutManager(this, 0, false)
                mediaRecycler.adapter = templateAdapter
                val chooseAdapter = templateAdapter
                // Attaches drag handling so the adapter can reorder clips; the adapter serves as
                // both arguments.
                val touchHelper = ItemTouchHelper(ItemMoveCallback(chooseAdapter, chooseAdapter))
                touchHelper.attachToRecyclerView(mediaRecycler)
                seekBar.setOnSeekBarChangeListener(EmptySeekBarListener())
                playButton.visibility = View.GONE
                // Both tasks are queued on the view, so they run after onCreate returns, task 7
                // before task 4.
                glSurface.post(EditVideoTask(this, 7))
                glSurface.post(EditVideoTask(this, 4))
                // Registers this activity in the shared encoder state.
                EncoderSingleton.state.editActivity = this
                return
            }
        }
        ToastUtils.showToastRes(this, R.string.HH_Album_LoadingFileError, 0)
    }

    /**
     * Stops the preview, unregisters from EventBus, starts the cleanup thread, cancels the timer
     * and clears timerStarted so a new instance can start its own timer.
     */
    final override fun onDestroy() {
        super.onDestroy()
        stopPreview()
        EventBus.getDefault().unregister(this)
        Thread(EditVideoCleanupTask(this, 1)).start()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        stopPreview()
        val currentTimer = timer
        if (currentTimer != null) {
            currentTimer.cancel()
            timer = null
        }
        timerStarted = false
    }

    /**
     * Called on the main thread for each clip edit. event.index must lie within cutTasks,
     * otherwise an IndexOutOfBoundsException is thrown. It replaces the clip's type and keeps its
     * label and cut path, updates the matching PositionHolder and start time, refreshes that
     * adapter row and restarts the preview, which restartExport skips while paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMediaItemTemplate(event: MediaItemEvent) {
        var index = event.index
        var i = 0
        while (i < cutTasks.size) {
            if (cutTasks[i].label == event.path && index == i) {
                index = i
                break
            }
            i++
        }
        val cutTask = cutTasks[index]
        cutTasks.set(index, LabelledValue(event.type, cutTask.label, cutTask.value))
        mediaItems.set(index, PositionHolder(index, event.type))
        clipItems!![index].startMs = event.startMs
        templateAdapter!!.notifyItemChanged(index)
        restartExport()
    }

    /**
     * paused is set before stopping, so any restart requested while the screen is hidden returns
     * early.
     */
    final override fun onPause() {
        super.onPause()
        paused = true
        stopPreview()
    }

    /**
     * Clears paused and lets checkReady post the ready task again if the count has been reached.
     */
    final override fun onResume() {
        super.onResume()
        paused = false
        checkReady()
    }

    /**
     * Writes the same six keys that onCreate reads; a recreated instance starts with inputPaths
     * null and so takes them back from the cache.
     */
    final override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        ObjectCache.put(inputPaths, "KEY1")
        ObjectCache.put(clipDurations, "KEY9")
        ObjectCache.put(templateInfo, "KEY10")
        ObjectCache.put(mediaKey, "KEY5")
        ObjectCache.put(videoPath, "KEY6")
        ObjectCache.put(videoPathBackup, "KEY6_1")
    }

    companion object {
        const val ZeroValue: Int = 0
        @JvmField
        var editMode: Int = 0
    }
}
