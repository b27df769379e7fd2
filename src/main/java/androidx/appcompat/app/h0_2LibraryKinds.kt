package androidx.appcompat.app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import androidx.media3.exoplayer.h1_2
import androidx.media3.exoplayer.j1_2
import com.google.android.material.R
import com.velronor.moment.solnenix.SelectedPage
import com.velronor.moment.solnenix.SolneNixStyleExportActivity
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.ThumbnailLoader
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.RecordItem
import com.velronor.moudle.camera.bean.SmartHitchcockState
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.photo.bean.GalleryItem
import com.velronor.remote.R as RemoteR
import com.velronor.remote.widget.DeviceInfoView
import com.velronor.visionsdk.VisionHelper
import com.calvetec.camera2.camera.CameraOrientation
import com.calvetec.camera2.camera.CameraSession
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.impl.CameraControllerImpl
import com.calvetec.hohempro.baselib.utils.EmptyDownloadListener
import com.calvetec.hohempro.baselib.utils.LogUtils
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.utils.UpgradeDownloadHelper
import com.youth.banner.indicator.CircleIndicator
import app.gallery.GalleryFragment
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.LinkedList
import java.util.Random
import java.util.concurrent.Callable
import app.util2.k1
import app.util2.v0_2
import logging.LogRecorder
import parser.UpgradeFileParser
import state.UpgradeState
import status.UpgradeStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.util.Assertions

/**
 * Library code that the shrinker folded into h0_2: appcompat's serial executor step, Compose/constraintlayout/media3
 * internals, fragment strict mode, the material date picker hint, firebase executors and messaging, profile installer,
 * the push SDK and typeface callbacks. It reads private members of the real libraries under shrunk names, so it stays
 * out of the build; the libraries run these themselves and the app builds none of these kinds.
 */
class h0_2LibraryKinds : Runnable {

    val l: Int

    val I: Any?
    val o: Any?

    constructor(type: Int, target: Any?, payload: Any?) {
        this.l = type
        this.I = target
        this.o = payload
    }

    /**
     * Wraps a task queued by i0_2. Case 6 runs it and then advances that executor.
     */
    constructor(payload: Runnable, target: i0_2) {
        this.l = 6
        this.o = payload
        this.I = target
    }

    override fun run() {
        when (this.l) {
            0 -> {
                val task = this.o as Runnable
                val executor = this.I as i0_2

                // finally makes executor.I() run even when the task throws, so the serial queue in
                // i0_2 never stalls behind a failed task.
                try {
                    task.run()
                } finally {
                    executor.I()
                }
            }

            1 -> androidx.compose.ui.platform.j0_2.l(
                this.I as androidx.compose.ui.platform.r0_2,
                this.o as LongSparseArray<*>
            )
            2 -> {
                val transition = this.I as androidx.constraintlayout.motion.widget.e0_2
                // n and p are tag keys, and -1 disables either one. n-keyed tags get the current
                // nanoTime, while p-keyed tags are cleared.
                val setTagId: Int = transition.n
                val views = this.o as Array<View>
                if (setTagId != -1) {
                    for (view in views) {
                        view.setTag(transition.n, System.nanoTime())
                    }
                }

                if (transition.p != -1) {
                    for (view in views) {
                        view.setTag(transition.p, null)
                    }
                }
            }

            3 -> {
                val player = this.I as ExoPlayer
                val update = this.o as androidx.media3.exoplayer.j0_2
                // E counts pending operations. This update acknowledges update.o of them, and
                // playback info is applied only once the count reaches zero.
                player.E = player.E - update.o
                val pendingOperations = player.E
                if (update.a) {
                    player.F = update.b
                    player.G = true
                }

                if (update.c) {
                    player.H = update.d
                }

                if (pendingOperations == 0) {
                    val timeline = update.I.l
                    // When the timeline turns empty, the stored index and position drop back to -1
                    // and 0.
                    if (!player.y0.l.n() && timeline.n()) {
                        player.z0 = -1
                        player.A0 = 0L
                    }

                    if (!timeline.n()) {
                        val timelines = Arrays.asList(*(timeline as j1_2).e)
                        // The loop below indexes timelines and player.k in step, so their sizes
                        // are compared first.
                        Assertions.checkState(timelines.size == player.k.size)

                        for (index in 0 until timelines.size) {
                            (player.k[index] as androidx.media3.exoplayer.f0_2).I = timelines[index] as v0_2
                        }
                    }

                    var positionDiscontinuity = false
                    // Long.MIN_VALUE + 1 stays in place when no discontinuity is reported.
                    var discontinuityPositionUs = -9223372036854775807L
                    if (player.G) {
                        positionDiscontinuity = update.I.I != player.y0.I || update.I.a != player.y0.q
                        if (positionDiscontinuity) {
                            if (!timeline.n() && !update.I.I.o()) {
                                val playbackInfo = update.I
                                val periodId = playbackInfo.I
                                val requestedPositionUs = playbackInfo.a
                                val period = player.j
                                timeline.d(periodId.l, period)
                                // The requested position is offset by period.b, for example
                                // 2_000_000 + 500_000 = 2_500_000.
                                discontinuityPositionUs = requestedPositionUs + period.b
                            } else {
                                discontinuityPositionUs = update.I.a
                            }
                        }
                    }

                    // G is reset after every completed batch, so a later batch reports a
                    // discontinuity only if it carries its own update.a.
                    player.G = false
                    player.a1(update.I, 1, player.H, positionDiscontinuity, player.F, discontinuityPositionUs, -1, false)
                }
            }

            4 -> this.l()
            5 -> {
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    androidx.profileinstaller.d_2.l(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }

                // nextInt(1000) yields 0..999, so the delay lands in 5000..5999 ms.
                val randomDelay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(j_2(this.o as Context, 1), (randomDelay + 5000).toLong())
            }

            6 -> {
                val task = this.o as Runnable
                val executor = this.I as i0_2

                try {
                    task.run()
                } finally {
                    executor.I()
                }
            }

            8 -> {
                val violation = this.o as c2.j_2
                val fragmentName = this.I as String

                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $fragmentName", violation
                )
                // Rethrowing after logging lets the violation end the process, as PENALTY_DEATH
                // requires.
                throw violation
            }

            9 -> {
                val formatter = this.I as com.google.android.material.datepicker.f_2
                val textInputLayout = formatter.l
                val context = textInputLayout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                val useFormat = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    (this.o as String).replace(' ', '\u00a0')
                )
                val exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example)
                val today = Date(com.google.android.material.datepicker.f0_2.e().timeInMillis)
                textInputLayout.setError(
                    invalidFormat + "\n" + useFormat + "\n" +
                        String.format(exampleFormat, formatter.o.format(today).replace(' ', '\u00a0'))
                )
                formatter.l()
            }

            10 -> {
                // Priority and StrictMode policy are per-thread settings, so they are applied here
                // on the worker thread before the task runs.
                val threadFactory = this.I as com.google.firebase.concurrent.l_2
                android.os.Process.setThreadPriority(threadFactory.o)
                val policy = threadFactory.a
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }

                (this.o as Runnable).run()
            }

            11 -> {
                val callable = this.I as Callable<*>
                @Suppress("UNCHECKED_CAST")
                val future = (this.o as jb.o_2).l as com.google.firebase.concurrent.f_2<Any?>
                // Any exception from call() completes the future with that exception instead of
                // escaping the worker thread.
                try {
                    future.g(callable.call())
                } catch (e: Exception) {
                    future.h(e)
                }
            }

            12 -> (this.I as app.core.AppLifecycleTrackerLibraryKinds).handleNotificationIntent(this.o as Intent)
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val completionSource = this.o as e9.g_2<Any?>
                val request = this.I as com.google.firebase.messaging.p_2
                // A failure of request.l() is routed to the completion source's failure path
                // rather than thrown.
                try {
                    completionSource.l(request.l())
                } catch (e: Exception) {
                    completionSource.l.i(e)
                }
            }

            23 -> com.meizu.cloud.pushsdk.b.a_2.l(this.I as com.meizu.cloud.pushsdk.b.a_2, this.o as Context)
            24 -> {
                val mediaPeriod = this.I as e3.v0_2
                val icyHeaders = mediaPeriod.r
                val seekMap = this.o as m3.a0_2
                // When r is set, the received seek map is not used.
                mediaPeriod.y = if (icyHeaders == null) seekMap else m3.s_2(-9223372036854775807L)
                if (seekMap.g() == -9223372036854775807L && mediaPeriod.z != -9223372036854775807L) {
                    mediaPeriod.y = e3.r0_2(mediaPeriod, mediaPeriod.y)
                }

                mediaPeriod.z = mediaPeriod.y.g()
                val lengthUnknown = !mediaPeriod.F && seekMap.g() == -9223372036854775807L
                mediaPeriod.A = lengthUnknown
                mediaPeriod.B = if (lengthUnknown) 7 else 1
                mediaPeriod.d.t(mediaPeriod.z, seekMap.c(), mediaPeriod.A)
                if (!mediaPeriod.v) {
                    mediaPeriod.v()
                }
            }

            25 -> (this.I as g1.I_2).g(this.o as Typeface)
            27 -> {
                Assertions.checkNotNull((this.I as k3.c).g)
                (this.o as k3.c0_2).b()
            }

            28 -> {
                val listener = this.I as k3.b0_2
                val player = listener.o.l
                val videoSize = this.o as k1
                player.w0 = videoSize
                val event = androidx.media3.exoplayer.c0_2(videoSize)
                player.h.b(25, event)
            }

            else -> {
                // Every index not matched above lands here, including out-of-range values.
                val listener = this.I as k3.b0_2
                val counters = this.o as androidx.media3.exoplayer.c
                synchronized(counters) {}
                val collector = listener.o.l.p
                val eventTime = collector.o(collector.a.b as e3.g0_2)
                collector.y(eventTime, 1020, h3.b_2(eventTime, counters, 25))
            }
        }
    }

    private fun l() {
        val message = this.o as h1_2
        try {
            synchronized(message) {}
            try {
                message.l.a(message.a, message.b)
            } finally {
                // message.I(true) runs even when delivery throws.
                message.I(true)
            }
        } catch (e: androidx.media3.exoplayer.j_2) {
            androidx.media3.common.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }
}
