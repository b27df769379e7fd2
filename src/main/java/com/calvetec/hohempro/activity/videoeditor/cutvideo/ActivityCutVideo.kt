/*
 * Plays a video for trimming and keeps a selection window of cutStartMs milliseconds, described by
 * selectionStartMs and selectionEndMs. onCreate takes the video and the window length from
 * ObjectCache, wires the views, listeners and an ExoPlayer, and starts a background frame
 * extraction thread. onSaveInstanceState writes the same two cache entries back. seekTo turns a
 * pixel offset into a window start and seeks the player, and refreshProgress draws a cursor for
 * the playback position inside that window. onDestroy cancels the timer and releases the player.
 */
package com.calvetec.hohempro.activity.videoeditor.cutvideo

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import app.videoeditor.cut.TimelineTouchListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Metadata
import androidx.media3.ui.PlayerView

import app.camera.Logger2
import app.camera.controller.MagicStickReadyCallback
import app.choose.MediaItemEvent
import app.dialog.CircleProgressDialog
import app.media4.Adapter
import app.thumbnail.RefreshAction
import app.ui.DateConfig
import app.ui.EdgeToEdgeAdapter
import app.videoeditor.cut.ActionClickListener
import app.videoeditor.cut.CutVideoTask
import app.videoeditor.cut.FrameExtractTask
import app.videoeditor.cut.TimelineScrollListener
import app.videolist.VideoListBase
import app.videolist.VideoProgressEvent
import appcore.MultiTypeListener

import com.jalsanor.gopro.R
import com.velronor.camera.view.PlayerSeekListener
import com.velronor.moment.solnenix.ActivityHelper
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.ObjectCache
import com.calvetec.hohempro.baselib.view.CustomBar
import com.calvetec.hohempro.baselib.view.FButton

import java.util.ArrayList
import java.util.Timer

import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

import logging.PlatformAdapter


import org.greenrobot.eventbus.ThreadMode
import androidx.media3.exoplayer.ExoPlayer

/**
 * Registers itself as a Player.Listener on the player it builds, and as an EventBus subscriber
 * from onCreate until onDestroy.
 */
class ActivityCutVideo : AppCompatActivity(), Player.Listener {
    lateinit var playerView: PlayerView
    lateinit var maxTimeView: TextView
    lateinit var curTimeView: TextView
    lateinit var playButton: ImageView
    lateinit var seekBar: SeekBar
    lateinit var thumbsLayout: LinearLayout
    lateinit var scrollView: MyHoScrollView
    lateinit var curBarLayout: LinearLayout
    lateinit var rectView: View
    lateinit var totalTimeView: TextView
    lateinit var confirmButton: FButton
    var player: ExoPlayer? = null
    /**
     * Used as the length of the selection window in ms: seekTo sets selectionEndMs to
     * selectionStartMs plus this value, and the trim label shows it in seconds.
     */
    var cutStartMs = 0
    /**
     * Full video length in ms; seekTo keeps the window start at or below this minus cutStartMs.
     */
    var totalDurationMs = 0
    var totalWidth = 0
    lateinit var frames: ArrayList<Any?>

    /**
     * Selected window bounds in ms. onCreate starts them at 0 and cutStartMs, seekTo moves them,
     * and refreshProgress clamps the playback position between them.
     */
    var selectionStartMs = 0
    var selectionEndMs = 0
    var frameWidth = 0
    /**
     * Pixel length of the cursor track; refreshProgress scales the position fraction by it.
     */
    var barWidth = 0
    /**
     * Pixel range of seekTo's input; offsets are clamped to 0..trackWidth before mapping.
     */
    var trackWidth = 0

    lateinit var activity: ActivityCutVideo
    /**
     * Guards the building and posting of RefreshAction in showThumbnail.
     */
    val lock = Object()
    lateinit var videoInfo: MediaItemEvent

    var lastSeekMs = 0
    /**
     * Set by seekTo; while true, later seekTo calls with fromUser true return at once. seekTo
     * itself never clears it.
     */
    var seeking = false
    var progressTimer: Timer? = null
    /**
     * These start in dp and are converted to px in place in onCreate.
     */
    var rowHeight = 57
    var thumbWidth = 76

    /**
     * Clamps the player position into the selection window, takes it as a fraction of the window
     * length and scales it to barWidth. For example, with window 10000..20000, position 12500 and
     * barWidth 800, gap is 2500, the fraction 0.25 and the cursor sits at 200 px. A position
     * before the window gives 0 and one after it gives barWidth. With an empty window, 0f/0 is
     * NaN, which toInt turns into 0. The player must be non-null.
     */
    fun refreshProgress() {
        val pos: Long = player!!.getCurrentPosition()
        curTimeView.setText(DateConfig.formatTime(pos.toInt()))

        val start = selectionStartMs
        val end = selectionEndMs
        var gap = (pos - start)
        if (gap < 0) {
            gap = 0
        }

        if (gap > end - start) gap = (end - start).toLong()

        val percent = gap * 1.0f / (end - start)
        val barLen = (percent * barWidth).toInt()
        // Cleared first so that repeated calls replace the spacer and line instead of stacking
        // them.
        curBarLayout.removeAllViews()

        // spacer up to the current position
        var barView: View = View(activity)
        var barParam = LinearLayout.LayoutParams(barLen, rowHeight)
        barParam.gravity = Gravity.CENTER_VERTICAL
        barView.setLayoutParams(barParam)
        curBarLayout.addView(barView)

        // white cursor line
        barView = View(activity)
        barParam = LinearLayout.LayoutParams(Logger2.dpToPx(activity, 2.0f), rowHeight)
        barParam.gravity = Gravity.CENTER_VERTICAL
        barView.setLayoutParams(barParam)
        barView.setBackgroundColor(getColor(R.color.white))
        curBarLayout.addView(barView)
    }

    /**
     * Maps a pixel offset in 0..trackWidth onto a window start in 0..(totalDurationMs -
     * cutStartMs), so a window of cutStartMs fits. For example, with trackWidth 600,
     * totalDurationMs 30000, cutStartMs 10000 and progress 300, the fraction is 0.5, the start
     * 10000 and the window 10000..20000.
     */
    fun seekTo(progress: Int, fromUser: Boolean) {
        var progress = progress
        // Only calls with fromUser true are dropped once the flag is set; calls with fromUser
        // false always go through.
        if (seeking && fromUser) {
            return
        }
        seeking = true
        if (progress < 0) {
            progress = 0
        }
        if (progress > trackWidth) {
            progress = trackWidth
        }

        // If trackWidth is 0, progress is clamped to 0 and 0f/0 gives NaN, which toInt turns into
        // a start of 0.
        val percent = progress * 1.0f / trackWidth
        val pos = (percent * (totalDurationMs - cutStartMs)).toInt()

        player!!.seekTo(pos.toLong())

        selectionStartMs = pos
        selectionEndMs = pos + cutStartMs
        // Only takes effect when the video is shorter than cutStartMs, since otherwise the start
        // is at most totalDurationMs minus cutStartMs.
        if (selectionEndMs > totalDurationMs) {
            selectionEndMs = totalDurationMs
        }
        seekBar.setProgress(pos)
        curTimeView.setText(MediaFileUtils.formatDuration(selectionStartMs.toLong()))
        // Fills the %@ placeholder with the window length in seconds, e.g. 15000 gives "15.0s".
        totalTimeView.setText(
            getString(R.string.HH_VideoTemplate_TrimVideo)
                .replace("%@", (cutStartMs * 1.0f / 1000).toString() + "s")
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cut_video)

        // Paired with the unregister in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        activity = this
        // Both cache entries must hold a MediaItemEvent and an Int, or these casts fail;
        // onSaveInstanceState puts them back so a recreated activity can read them.
        videoInfo = ObjectCache.take("KEY2") as MediaItemEvent
        cutStartMs = ObjectCache.take("KEY2_1") as Int
        totalDurationMs = MediaFileUtils.getVideoDurationMs(videoInfo.videoPath)

        val constraintLayout = findViewById<ConstraintLayout>(R.id.activity_cut_video)
        val edgeToEdgeAdapter = EdgeToEdgeAdapter(constraintLayout)
        edgeToEdgeAdapter.insetsApplied = true
        edgeToEdgeAdapter.applyInsets()

        thumbsLayout = findViewById<LinearLayout>(R.id.ar_video_thumbs)
        scrollView = findViewById<MyHoScrollView>(R.id.ar_video_scroll)
        curBarLayout = findViewById<LinearLayout>(R.id.ar_linear_cur)
        rectView = findViewById(R.id.ar_view_rect)
        val startTimeView = findViewById<TextView>(R.id.acv_time_start)
        totalTimeView = findViewById<TextView>(R.id.acv_time_total)
        val endTimeView = findViewById<TextView>(R.id.acv_time_end)
        scrollView.setHorizontalScrollBarEnabled(false)
        confirmButton = findViewById<FButton>(R.id.acv_btn_confirm)
        // Posted, so it runs later on the UI thread rather than during onCreate.
        rectView.post(CutVideoTask(this, 1))
        val progressDialog = CircleProgressDialog(this)
        progressDialog.setCanceledOnTouchOutside(false)

        val customBar = findViewById<CustomBar>(R.id.gallery_custom_bar)
        customBar.setCenterImageVisibility(false)
        customBar.setCenterTextVisibility(true)
        customBar.setRightImageVisibility(true)
        customBar.setCenterText(getString(R.string.HH_VideoTemplate_Crop))
        customBar.setOnLeftImageClickListener(MultiTypeListener(this, 25))
        customBar.setOnRightImageClickListener(MagicStickReadyCallback(this, 23))
        // Overrides the earlier true call, so the right image ends up hidden.
        customBar.setRightImageVisibility(false)

        confirmButton.setOnClickListener(ActionClickListener(this, 1))

        playButton = findViewById<ImageView>(R.id.aev_play)
        seekBar = findViewById<SeekBar>(R.id.ar_seekbar_roll)
        playerView = findViewById<PlayerView>(R.id.aev_video_view)
        maxTimeView = findViewById<TextView>(R.id.acv_progress_max)
        curTimeView = findViewById<TextView>(R.id.acv_progress_cur)

        // The seek bar max and the max label both use the getVideoDuration value multiplied by
        // 1000.
        val duration = MediaFileUtils.getVideoDuration(videoInfo.videoPath) * 1000
        seekBar.setMax(duration)
        seekBar.setClickable(false)
        maxTimeView.setText(MediaFileUtils.formatDuration(duration.toLong()))

        scrollView.setOnScrollChangeListener(TimelineScrollListener(this))
        scrollView.setOnTouchListener(TimelineTouchListener(this))

        seekBar.setOnSeekBarChangeListener(PlayerSeekListener(this, 5))

        player = ExoPlayer.Builder(this).build()

        // The activity receives the player callbacks below; ActivityHelper is added as a second
        // listener.
        player!!.addListener(this)
        playerView.setPlayer(player)

        val video = videoInfo.videoPath
        val mediaItem = MediaItem.fromUri(video)
        player!!.setMediaItem(mediaItem)
        player!!.prepare()
        playerView.setOnClickListener(ActionClickListener(this, 0))
        player!!.addListener(ActivityHelper(this, 3))
        // The initial window covers the first cutStartMs of the video.
        selectionStartMs = 0
        selectionEndMs = cutStartMs
        frames = ArrayList<Any?>()
        // The sizes are converted to px here, before showThumbnail and refreshProgress use them.
        thumbWidth = Logger2.dpToPx(activity, thumbWidth.toFloat())
        rowHeight = Logger2.dpToPx(activity, rowHeight.toFloat())
        frameWidth = Logger2.dpToPx(activity, 72.0f)

        // Posts a RefreshAction with no bitmap, sized frameWidth by rowHeight.
        showThumbnail(null, frameWidth, rowHeight)

        val log = PlatformAdapter(16)
        val videoPath = videoInfo.videoPath
        val callback = Adapter(this)
        val videoDurationMs = MediaFileUtils.getVideoDuration(videoPath) * 1000
        // Integer division happens first: videoDurationMs 35000 gives 5000, times 1000 is
        // 5,000,000, against a span of 35,000,000 passed below, a ratio of 7.
        val frameMs = videoDurationMs / 7 * 1000

        val task = FrameExtractTask(log, videoPath, 1000L * videoDurationMs, frameMs, callback)
        // Extraction runs on its own thread, so onCreate does not wait for it.
        Thread(task).start()
    }

    public override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        // The timer is cancelled and cleared before the player is paused and released.
        if (progressTimer != null) {
            progressTimer!!.cancel()
            progressTimer = null
        }

        if (player != null) {
            if (player!!.isPlaying()) {
                player!!.pause()
            }
            player!!.release()
        }
    }

    /**
     * Re-stores the two entries that onCreate takes from the cache.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ObjectCache.put(videoInfo, "KEY2")
        ObjectCache.put(cutStartMs, "KEY2_1")
    }

    /**
     * Can be called off the UI thread: the action is built under lock and handed to runOnUiThread,
     * which runs it at once on the UI thread or posts it otherwise.
     */
    fun showThumbnail(thumb: Bitmap?, width: Int, height: Int) {
        synchronized(lock) {
            val run = RefreshAction(this, width, height, thumb)
            runOnUiThread(run)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onEProgressCutVideo(eVideoProgress: VideoProgressEvent) {
        throw NullPointerException()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onECmdFinish(videoListBase: VideoListBase) {
    }

    /**
     * All Player.Listener overrides from here down have empty bodies.
     */
    override fun onIsLoadingChanged(enabled: Boolean) {
    }

    override fun onMediaMetadataChanged(info: MediaMetadata) {
    }

    override fun onCues(info: CueGroup) {
    }

    override fun onPlaybackParametersChanged(info: PlaybackParameters) {
    }

    override fun onPlayerError(info: PlaybackException) {
    }

    override fun onVideoSizeChanged(info: VideoSize) {
    }

    override fun onAudioSessionIdChanged(state: Int) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onDeviceInfoChanged(info: DeviceInfo) {
    }

    override fun onLoadingChanged(enabled: Boolean) {
    }

    override fun onPlaybackSuppressionReasonChanged(state: Int) {
    }

    override fun onCues(items: List<Cue>) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, state: Int) {
    }

    override fun onDeviceVolumeChanged(state: Int, enabled: Boolean) {
    }

    override fun onTracksChanged(info: Tracks) {
    }

    override fun onPlayerErrorChanged(info: PlaybackException?) {
    }

    override fun onShuffleModeEnabledChanged(enabled: Boolean) {
    }

    override fun onRepeatModeChanged(state: Int) {
    }

    override fun onSurfaceSizeChanged(first: Int, second: Int) {
    }

    override fun onTimelineChanged(info: Timeline, state: Int) {
    }

    override fun onPlayWhenReadyChanged(enabled: Boolean, state: Int) {
    }

    override fun onVolumeChanged(value: Float) {
    }

    override fun onPlaybackStateChanged(state: Int) {
    }

    override fun onPositionDiscontinuity(from: Player.PositionInfo, to: Player.PositionInfo, state: Int) {
    }

    override fun onAvailableCommandsChanged(info: Player.Commands) {
    }

    override fun onIsPlayingChanged(enabled: Boolean) {
    }

    override fun onPlaylistMetadataChanged(info: MediaMetadata) {
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
