package app.recorder

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.MediaFormat
import android.os.RemoteException
import android.util.Pair
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.y_2
import androidx.fragment.app.e2_2
import androidx.fragment.app.s1_2
import androidx.fragment.app.x1_2
import androidx.fragment.app.z1_2
import androidx.media3.exoplayer.d1_2
import androidx.media3.exoplayer.t0_2
import androidx.media3.session.MediaSessionService
import androidx.media3.session.e_2
import androidx.media3.session.f_2
import androidx.media3.session.g_2
import androidx.media3.session.l_2
import androidx.media3.session.o_2

import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.EnhancedIntentService
import com.velronor.camera.view.timelapse.TimelapseViewController
import com.velronor.moment.bean.SegmentedVideo
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.visionsdk.utils.PanoramaUtil
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import com.meizu.cloud.pushsdk.MzPushMessageReceiver

import java.util.Objects

import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor

import kotlin.math.max

import analytics.EventCollector
import app.callback.MultiCallback
import app.click.ImagePathsCallback
import common.EventQueue
import common.MediaUtil
import app.core.AppConfig
import app.callbacks.DispatchHandler
import drm.DrmEventDispatcher
import drm.DrmEventListener
import emoji.FontMetadataLoader
import emoji.LoaderCallback
import emoji.MetadataLoader
import app.camera.Logger2
import media.PeriodInfo
import media.PlayerHandle
import media.VideoDownloadTask
import messages.AppHost
import app.camera.ui.SegmentedMomentFragment
import playback.MediaMetadata
import playback.PlaybackController
import playback.PlayerEvent
import playback.PlayerStateListener
import player.BitmapListener
import player.ConnectionToken
import player.MicClickListener
import player.SessionConnector
import player.SolneNixStyleSelViewModel
import source.FlowCollectAction
import source.LoadEventInfo
import source.PeriodId
import app.task3.EmojiInitializer
import com.google.android.gms.tasks.TaskCompletionSource
import threading.DpUtils

import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import androidx.fragment.app.Fragment
import androidx.media3.common.Format


/**
 * Library code that the shrinker merged into ActionRunnable: fragment transition steps, media3
 * player, session and DRM event jobs, the Meizu and Firebase messaging services, WebRTC renderer
 * steps and EmojiCompat's font loading. It reads private members of the real libraries under
 * shrunk names, so it cannot compile against them and stays out of the build; the libraries do
 * this work themselves.
 */
class ActionRunnableLibraryKinds(@JvmField val target: Any?, @JvmField val arg1: Any?, @JvmField val arg2: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Always builds a kind-7 job: session is the target, controller is arg1 and host is arg2.
     * sessionImpl and flag are not stored.
     */
    constructor(
        session: f_2,
        controller: o_2,
        host: AppHost,
        sessionImpl: l_2,
        flag: Boolean
    ) : this(session, controller, host, 7)

    override fun run() {
        when(kind){
            2-> run2()
            3-> run3()
            4-> run4()
            5-> run5()
            6-> run6()
            7-> run7()
            8-> run8()
            9-> run9()
            12-> run12()
            13-> run13()
            15-> run15()
            16-> run16()
            17-> run17()
            18-> run18()
            19-> run19()
            20-> run20()
            else-> runDefault()
        }
    }

    // ends the container's view transition and hands the animation info back
    private  fun run2() {
        val parent = target as ViewGroup
        val transitionSet = arg2 as androidx.fragment.app.b_2
        val view = arg1 as View
        // The view transition is ended on the parent first, and only then is the info handed back.
        parent.endViewTransition(view)
        transitionSet.o.l.o(transitionSet)
    }

    private fun run3() {
        val fragment = arg2 as androidx.fragment.app.k
        val action: Fragment = (target as e2_2).o
        val prevAction: Fragment = (arg1 as e2_2).o
        val pop = fragment.m
        val sharedElements = fragment.k
        val impl: x1_2 = s1_2.l

        if (pop) {
            prevAction.enterTransitionCallback
        } else {
            action.enterTransitionCallback
        }
    }

    private fun run4(){
        val epicenter: Rect = arg2 as Rect
        val view: View = arg1 as View
        z1_2.d(view, epicenter)
    }

    private fun run5() {
        val exoPlayerImpl: t0_2 = target as t0_2
        val built = (arg1 as ImmutableList.Builder<*>).build()
        val exoPlayer: EventCollector = exoPlayerImpl.o
        val mediaSourceHolderSnapshots: PlayerHandle = exoPlayer.player
        val supplier: y_2 = exoPlayer.queueTracker
        // The queue is replaced by an immutable copy of the built list.
        supplier.I = com.google.common.collect.ImmutableList.copyOf(built)
        // An empty list leaves b and c_3 at their previous values. Otherwise b becomes the first
        // element and c_3 becomes arg2.
        if (!built.isEmpty()) {
            supplier.b = built.get(0) as PeriodId
            supplier.c_3 = arg2 as PeriodId
        }
        // a is computed only while it is null. A value that is already set is kept even though the
        // queue just changed.
        if (supplier.a == null) {
            supplier.a = y_2.h(
                mediaSourceHolderSnapshots,
                supplier.I as com.google.common.collect.ImmutableList<PeriodId>,
                supplier.b as PeriodId?,
                supplier.l as PeriodInfo?
            )
        }
        supplier.y(mediaSourceHolderSnapshots.snapshot())
    }

    private fun run6(){
        val defaultAudioSink: EventCollector = ((target as AppConfig).player as d1_2).f as EventCollector
        val segmentedAudioInstances = arg1 as Pair<*, *>
        defaultAudioSink.onError(segmentedAudioInstances.first as Int?, segmentedAudioInstances.second as PeriodId?, arg2 as Exception?)
    }

    private fun run7() {
        val uncheckedCast = arg2 as AppHost
        val mediaSession: f_2 = target as f_2
        val collectTransientCredit = mediaSession.d
        val baseSession: o_2 = arg1 as o_2
        // The controller is removed from d before the service is looked up, so it is gone even if
        // adding the session fails.
        collectTransientCredit.remove(baseSession)
        try {
            val service = mediaSession.a.get() as MediaSessionService?
            if (service != null) {
                val mediaSessionStub = g_2(baseSession)
                val binder = e_2(
                    uncheckedCast,
                    mediaSessionStub
                )
                // A failure to add the session is logged and not rethrown.
                try {
                    service.I(binder)
                } catch (e: Exception) {
                    MediaUtil.warn("MSessionService", "Failed to add a session to session service", e)
                }
            }
        } finally {
            // B() runs on every path, even when the service is gone or adding failed. A
            // RemoteException from it is ignored.
            try {
                baseSession.B()
            } catch (e2: RemoteException) {
            }

        }
    }

    private fun run8(){
        MzPushMessageReceiver.l(target as MzPushMessageReceiver, arg1 as Context, arg2 as Intent)
    }

    private fun run9(){
        val intent = arg1 as Intent
        val messageProcessed = arg2 as TaskCompletionSource<Void?>
        val gcmThread = EnhancedIntentService.l
        val service = target as EnhancedIntentService
        try {
            service.handleIntent(intent)
        } finally {
            messageProcessed.setResult(null)
        }

    }

    private fun run12() {
        val colorPaintParams = target as ColorPaintParams
        val arg: Int = colorPaintParams.index
        (arg1 as FlowCollectAction).onEvent(arg, colorPaintParams.periodId as PeriodId?, arg2 as LoadEventInfo?)
    }

    private fun run13() {
        val currentVideoInfo: MediaMetadata = (target as PlaybackController).metadata
        MediaUtil.checkNotNull(currentVideoInfo)
        val playTime: Format = currentVideoInfo.details
        MediaUtil.checkNotNull(playTime)
        val curPlayInfo = arg2 as VideoDownloadTask
        val event = PlayerEvent(curPlayInfo, playTime)
        (arg1 as PlayerStateListener).onPlayerEvent(event)
    }

    private fun run15() {
        val eglBase = arg1 as EglBase.Context
        val ids = arg2 as IntArray
        EglRenderer.l(target as EglRenderer, eglBase, ids)
    }

    private fun run16() {
        val fenceFd = arg1 as CountDownLatch
        val listener = arg2 as EglRenderer.FrameListener
        val eglRenderer = target as EglRenderer
        EglRenderer.I(eglRenderer, fenceFd, listener)
    }

    private fun run17() {
        val newBuffer = arg1 as VideoFrame.I420Buffer
        val videoFrame = arg2 as VideoFrame
        VideoFileRenderer.l(target as VideoFileRenderer, newBuffer, videoFrame)
    }

    private fun run19() {
        val mediaMetadata = target as SessionConnector
        val url = (arg1 as ImmutableList.Builder<*>).build()
        val title = mediaMetadata.titles.first as String?
        val subtitle = mediaMetadata.titles.second as String?
        val micClickListener: MicClickListener = mediaMetadata.holder.value as MicClickListener
        micClickListener.state.items.update(url)
        // A null title or subtitle keeps the previous value rather than clearing it.
        if (title != null) {
            micClickListener.state.title = title
        }
        if (subtitle != null) {
            micClickListener.state.subtitle = subtitle
        }
        val token = arg2 as ConnectionToken
        micClickListener.state.token = token
        // pending is cleared before the callback is queued, so listeners run after the state is
        // complete.
        micClickListener.pending = null

        val callback = ImagePathsCallback(18, micClickListener, token)
        val mediaBrowser: EventQueue = micClickListener.listeners
        // The callback is queued and then flushed, so it is delivered by this call.
        mediaBrowser.enqueue(-1, callback)
        mediaBrowser.flush()
    }

    private fun run20(){
        val emojiInitializer: EmojiInitializer = target as EmojiInitializer
        val loadTaskCompletionSource: DpUtils = arg1 as DpUtils
        val executorService: ThreadPoolExecutor = arg2 as ThreadPoolExecutor
        try {
            val provider = com.google.common.reflect.b_2.f(emojiInitializer.context as Context)
            if (provider == null) {
                throw RuntimeException("EmojiCompat font provider not available on this device.")
            }
            val mInitHelper = provider.I as FontMetadataLoader
            // The executor is assigned under the loader's lock before load starts, so the loader
            // sees it.
            synchronized(mInitHelper.lock) {
                mInitHelper.executor = executorService
            }
            (provider.I as MetadataLoader).load(LoaderCallback(loadTaskCompletionSource, executorService))
        } catch (t: Throwable) {
            // Any failure, including a missing font provider, is reported to the caller, and the
            // executor is shut down.
            loadTaskCompletionSource.onLoadFailed(t)
            executorService.shutdown()
        }
    }

    private fun runDefault() {
        val dispatcher = target as DrmEventDispatcher
        val index = dispatcher.index
        (arg1 as DrmEventListener).onError(index, dispatcher.periodId, arg2 as Exception?)
    }


    private fun run18() {
        ((target as SolneNixStyleSelViewModel).listener as BitmapListener).onBitmap(arg1 as Bitmap, arg2 as Format)
    }
}
