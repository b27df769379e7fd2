/*
 * Every method casts the four untyped fields to the type its own role stored, so calling a method
 * that belongs to another role fails with ClassCastException. As IPC client, mQueue holds an
 * AppHost that enqueue feeds, and mService holds a single-thread scheduler. As loader, mQueue is
 * the ExoPlayer, mService the MomentPlayCallback and mState its status; start must come before
 * getProgress and release. As animation, mContext holds the keyframes and mState the duration in
 * milliseconds, while mService and mQueue are value and velocity buffers made on first sampling.
 */
package app.dispatch

import alloc.BufferAllocator
import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.compose.animation.core.a0_2
import androidx.compose.animation.core.b_2
import androidx.compose.animation.core.e2_2
import androidx.compose.animation.core.g2_2
import androidx.compose.animation.core.r_2
import androidx.compose.animation.core.y_2
import androidx.media3.exoplayer.f_2
import androidx.media3.exoplayer.k
import androidx.media3.exoplayer.m_2
import app.bf.ObfuscatedHolder
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableMap
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import decoding.MomentPlayCallback
import mediautil.Checks
import mediautil.DeviceInfo
import mediautil.PlayerClock
import progress.ProgressState
import selection.SelectionParams
import selection.SelectionParamsBuilder
import selection.VideoTrackSelector
import source.ShotGroupLoadTask
import threading.NamedThreadFactory
import transform.EditedMedia
import transform.LoaderListener
import transform.MediaAssetLoader
import transform.PlayerEventListener
import transform.TransformRenderersFactory
import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import androidx.media3.exoplayer.ExoPlayer

/**
 * Shares its fields between three roles chosen by the constructor: a messenger IPC client,
 * a player-backed media loader and a keyframe-based animation spec.
 */
class MessengerIpcClient :
    MediaAssetLoader,
    g2_2 {

    companion object {

        @JvmField
        var instance: MessengerIpcClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MessengerIpcClient {
            // @Synchronized makes the check and the creation atomic, so concurrent first callers
            // share one instance. The pool has one thread named by TAG and is wrapped so callers
            // cannot reconfigure it.
            if (instance == null) {
                instance = MessengerIpcClient(
                    context,
                    Executors.unconfigurableScheduledExecutorService(
                        Executors.newScheduledThreadPool(
                            1,
                            NamedThreadFactory(TAG)
                        )
                    )
                )
            }
            return instance!!
        }

        private const val TAG = "MessengerIpcClient"

    }

    constructor(
        context: Context,
        scheduler: ScheduledExecutorService
    ) {
        mQueue = AppHost(this)
        mState = 1
        mService = scheduler
        // Stores the application context rather than the caller's, so the long-lived singleton
        // does not keep a shorter-lived context reachable.
        mContext = context.applicationContext
    }

    constructor(
        context: Context,
        editedMedia: EditedMedia,
        mediaSourceFactory: ShotGroupLoadTask,
        decoderFactory: ObfuscatedHolder,
        forceSdr: Boolean,
        looper: Looper,
        listener: LoaderListener,
        clock: PlayerClock
    ) {
        mContext = editedMedia
        val callback = MomentPlayCallback(decoderFactory)
        // The same callback goes to the renderers factory and stays in mService, where the
        // executor getter reads the chosen decoder names from it.
        mService = callback
        val trackSelector = VideoTrackSelector(context)
        val parametersBuilder = SelectionParamsBuilder(context)
        parametersBuilder.forceHighestSupportedBitrate = true
        trackSelector.setParameters(SelectionParams(parametersBuilder))
        // The literals 250 and 500 checked here are the same two passed to f_2 below, so changing
        // one place means changing both.
        f_2.l(250, 0, "bufferForPlaybackMs", "0")
        f_2.l(500, 0, "bufferForPlaybackAfterRebufferMs", "0")
        f_2.l(50000, 250, "minBufferMs", "bufferForPlaybackMs")
        f_2.l(50000, 500, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        f_2.l(50000, 50000, "maxBufferMs", "minBufferMs")
        val allocator = BufferAllocator()
        val loadControl = f_2(allocator, 250, 500)
        val removeAudio = editedMedia.removeAudio
        val removeVideo = editedMedia.removeVideo
        val renderersFactory =
            TransformRenderersFactory(removeAudio, removeVideo, callback, forceSdr, listener)
        val renderersSupplier = k(renderersFactory, 3)
        val mediaSupplier = m_2(context, 0)
        val builder = ExoPlayer.Builder(context, renderersSupplier, mediaSupplier)
        Checks.checkState(!builder.s)
        builder.a = k(mediaSourceFactory, 0)
        Checks.checkState(!builder.s)
        builder.b = k(trackSelector, 2)
        Checks.checkState(!builder.s)
        builder.c = k(loadControl, 1)
        Checks.checkState(!builder.s)
        builder.f = looper
        Checks.checkState(!builder.s)
        builder.r = false
        // Slow devices get 5000 ms and others 500 ms; the value is stored in builder.p.
        val releaseTimeoutMs = if (DeviceInfo.isSlowDevice()) 5000L else 500L
        Checks.checkState(!builder.s)
        builder.p = releaseTimeoutMs
        // This is an identity test: only a clock other than PlayerClock.DEFAULT is handed to the
        // builder.
        if (clock !== PlayerClock.DEFAULT) {
            Checks.checkState(!builder.s)
            builder.I = clock
        }
        val player = builder.build()
        mQueue = player
        val playerListener = PlayerEventListener(this, listener)
        player.addListener(playerListener)
        mState = 0
    }

    constructor(
        keyframes: LinkedHashMap<Int, Pair<r_2, y_2>>,
        durationMillis: Int
    ) {
        // Keys are times in milliseconds, matched against the clamped play time in u. Each value
        // pairs a keyframe value with the easing applied from that keyframe to the next.
        mContext = keyframes
        mState = durationMillis
    }

    /**
     * Role-dependent: it holds an AppHost for the IPC client, an ExoPlayer for the loader and the
     * lazy velocity buffer for the animation.
     */
    @JvmField
    var mQueue: Any? = null

    @JvmField
    val mContext: Any

    /**
     * Holds the scheduler, the MomentPlayCallback or the lazy value buffer; only in the animation
     * role does it start null, and the first u or e call fills it.
     */
    @JvmField
    var mService: Any? = null

    @JvmField
    var mState: Int = 0

    /**
     * If the current AppHost refuses the request, a new host replaces it and takes the request;
     * the result of that second offer is not checked. The caller waits on the request's own
     * future.
     */
    @Synchronized
    fun enqueue(request: IpcRequest): Task<Void?> {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Queueing $request")
        }
        if (!(mQueue as AppHost).offer(request)) {
            val host = AppHost(this)
            mQueue = host
            host.offer(request)
        }
        return request.pending.future
    }

    override fun getProgress(holder: ProgressState): Int {
        // Only in state 2 is holder written, as the percentage played capped at 99. For example,
        // 30000 ms of 60000 gives 50, and 60000 of 60000 gives 99 rather than 100.
        if (mState == 2) {
            val player = mQueue as ExoPlayer
            val duration = player.getDuration()
            holder.progress = Math.min((player.currentPosition * 100L / duration).toInt(), 99)
        }
        return mState
    }

    override fun b(): Boolean {
        return false
    }

    /**
     * Key 1 carries the audio decoder name and key 2 the video one, and each is left out when the
     * callback's name is null, so the map has zero to two entries.
     */
    override val executor: ImmutableMap<Int, String>
        get() = ImmutableMap.builderWithExpectedSize<Int, String>(4).run {
            val callback = mService as MomentPlayCallback
            (callback.audioDecoderName as String?)?.let { put(1, it) }
            (callback.videoDecoderName as String?)?.let { put(2, it) }
            build()
        }

    override fun v(): Int {
        return mState
    }

    /**
     * Requires the loader constructor; it queues the edited media item, prepares the player and
     * sets mState to 1.
     */
    override fun start() {
        val mediaItem = (mContext as EditedMedia).mediaItem
        val player = mQueue as ExoPlayer
        player.setMediaItem(mediaItem)
        player.prepare()
        mState = 1
    }

    /**
     * A released ExoPlayer must not be used again, so start cannot follow this call.
     */
    override fun release() {
        (mQueue as ExoPlayer).release()
        mState = 0
    }

    override fun q(): Int {
        return 0
    }

    /**
     * Returns the velocity at the end of the animation by passing r's duration, in nanoseconds, to
     * e.
     */
    override fun s(
        initialValue: r_2,
        targetValue: r_2,
        initialVelocity: r_2
    ): r_2 {
        return e(
            r(initialValue, targetValue, initialVelocity),
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override fun u(
        playTimeNanos: Long,
        initialValue: r_2,
        targetValue: r_2,
        initialVelocity: r_2
    ): r_2 {
        // Nanoseconds are cut to whole milliseconds and clamped to 0..duration, so 150_999_999 ns
        // becomes frame 150 and a negative time becomes 0.
        val playTimeMillis = playTimeNanos / 1_000_000L
        // Starts at the duration and is narrowed by the search below to the nearest later
        // keyframe.
        var secondEndFrame: Int = mState
        val frame = (playTimeMillis - 0).coerceIn(0L, secondEndFrame.toLong()).toInt()
        @Suppress("UNCHECKED_CAST")
        val keyframes = mContext as LinkedHashMap<Int, Pair<r_2, y_2>>

        if (keyframes.containsKey(frame)) {
            return keyframes.getValue(frame).first
        }
        if (frame >= secondEndFrame) {
            return targetValue
        }
        if (frame <= 0) {
            return initialValue
        }

        // Find the keyframes right before and right after [frame]
        var firstEndEasingCurve: y_2 = a0_2.a
        var firstEndValue: r_2 = initialValue
        var firstEndFrame = 0
        var secondEndValue: r_2 = targetValue

        // One pass, independent of insertion order, finds both ends. The earlier end is the
        // largest key below frame, and the later end is the smallest key above it that does not
        // exceed the duration. With keys 0, 100 and 200, duration 300 and frame 150, the ends are
        // 100 and 200.
        keyframes.entries.forEach {
            val timestamp = it.key
            if (frame > timestamp && timestamp >= firstEndFrame) {
                firstEndValue = it.value.first
                firstEndEasingCurve = it.value.second
                firstEndFrame = timestamp
            } else if (frame < timestamp && timestamp <= secondEndFrame) {
                secondEndValue = it.value.first
                secondEndFrame = timestamp
            }
        }

        // The raw fraction, here (150 - 100) / (200 - 100) = 0.5, goes through the earlier
        // keyframe's easing. The divisor cannot be zero because frame lies strictly between the
        // two ends.
        val segmentFraction = firstEndEasingCurve.l(
            (frame - firstEndFrame).toFloat() /
                    (secondEndFrame - firstEndFrame)
        )

        // Both buffers are built once from initialValue and then reused, so each call overwrites
        // the vector returned by the previous one.
        if (mService == null) {
            mService = b_2.f(initialValue)
            mQueue = initialValue.o()
        }

        for (index in 0 until firstEndValue.I()) {
            val valueVector = mService as r_2?
                ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
            val start = firstEndValue.l(index)
            val end = secondEndValue.l(index)
            // Static read kept for its class initialisation.
            e2_2.l
            // Each component is a linear blend: start 10, end 20 and fraction 0.25 give 12.5.
            valueVector.b(end * segmentFraction + (1 - segmentFraction) * start, index)
        }

        return mService as r_2?
            ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
    }

    override fun r(
        initialValue: r_2,
        targetValue: r_2,
        initialVelocity: r_2
    ): Long {
        // Ignores its arguments and converts the duration from milliseconds to nanoseconds, so 300
        // gives 300_000_000.
        return v() * 1_000_000L
    }

    override fun e(
        playTimeNanos: Long,
        initialValue: r_2,
        targetValue: r_2,
        initialVelocity: r_2
    ): r_2 {
        val playTimeMillis = playTimeNanos / 1_000_000L
        val clampedPlayTime = (playTimeMillis - 0).coerceIn(0L, mState.toLong())
        // At time 0 there is no earlier sample, so the given initial velocity is returned
        // unchanged.
        if (clampedPlayTime <= 0L) return initialVelocity

        val playTimeCurr = (clampedPlayTime - 1L) * 1_000_000L
        val playTimeNext = clampedPlayTime * 1_000_000L
        // The first sample is copied out because u returns its shared buffer, which the second u
        // call overwrites.
        val valueCurr = initialValue.o()
        u(playTimeCurr, initialValue, targetValue, initialVelocity).let { sample ->
            for (index in 0 until sample.I()) valueCurr.b(sample.l(index), index)
        }
        val valueNext = u(playTimeNext, initialValue, targetValue, initialVelocity)

        if (mService == null) {
            mService = b_2.f(initialValue)
            mQueue = initialValue.o()
        }

        for (index in 0 until valueCurr.I()) {
            val velocityVector = mQueue as r_2?
                ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
            // This is a one-millisecond difference taken as earlier minus later and scaled to per
            // second: 12 at 149 ms and 12.5 at 150 ms give (12 - 12.5) * 1000 = -500.
            velocityVector.b((valueCurr.l(index) - valueNext.l(index)) * 1000.0f, index)
        }
        // As with u, the returned vector is the shared mQueue buffer, and the next call overwrites
        // it.
        return mQueue as r_2?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
    }
}
