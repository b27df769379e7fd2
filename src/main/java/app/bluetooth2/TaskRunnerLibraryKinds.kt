package app.bluetooth2

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.view.Surface
import android.widget.Toast
import androidx.appcompat.widget.y_2
import androidx.compose.ui.platform.o2_2
import androidx.media3.exoplayer.d0_2
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.measurement.internal.k0_2
import com.google.common.collect.ImmutableList
import com.velronor.moudle.camera.CommandCountDownTimer
import com.velronor.moudle.camera.activity.CameraActionRunnable
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraMomentCallback
import com.velronor.visionsdk.VisionHelper
import com.velronor.visionsdk.core.TrackerInfo
import com.velronor.visionsdk.utils.PanoramaUtil
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo
import com.calvetec.hohempro.baselib.utils.MultiPurposeHelper
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.view.ViewTaskRunnable
import app.camera.Logger2
import app.camera.CameraCommand
import app.camera.CameraControlCommand
import app.camera.EndCommand
import app.moment.BaseMoment
import app.moment.CaptureRequestData
import app.protocol.ByteUtils
import com.calvetec.hohempro.view.ActionRunnable
import app.timing.TimerSync
import app.components.DeferredSource
import app.components.LazySourceSet
import app.inject.ValueSource
import app.playerevents.EventRelay
import mediautil.Checks
import app.mediautil.ImageOperation
import app.mediautil.MediaUtil
import app.mediautil.PositionEvent
import app.mediautil.SinkException
import app.mediautil.TaskQueue
import app.imaging.BitmapOperationCallback
import app.analytics.AnalyticsEvent
import app.source.PeriodKey
import app.audio.ErrorForwarder
import app.audio.ErrorReporter
import app.audio.RenderWorker
import app.audio.SinkListenerRelay
import app.mediacore.ClipRange
import app.mediacore.ClipRangeBuilder
import app.mediacore.DrmSettings
import app.mediacore.EntryMetadata
import app.mediacore.LiveSettings
import app.mediacore.LiveSettingsBuilder
import app.mediacore.LocalEntryInfo
import app.mediacore.MediaEntry
import app.mediacore.MediaError
import app.mediacore.RequestMetadata
import app.export.ClipEffects
import app.export.ClipItem
import app.export.ClipSequence
import app.export.ExportSession
import app.export.MetadataTask
import app.export.RendererHolder
import app.export.TrackInfo
import app.export.WorkItem
import app.export.WorkerErrorRelay
import app.audiorender.AudioEvent
import app.audiorender.RelayRunnable
import app.audiorender.RendererCore
import app.sessions.SessionReference
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.AbstractList
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import androidx.media3.common.Format

/**
 * Library code that the shrinker merged into TaskRunner: a spherical GL surface update (media3 ui),
 * provider and set-factory steps (dagger), player, renderer, audio-sink, analytics and DRM-session
 * relays and the export session step (media3 exoplayer and transformer), and a job-scheduler
 * finish (datatransport). It reads private members of the real libraries under shrunk names, so it
 * cannot compile against them and stays out of the build; the libraries do this work themselves.
 */
class TaskRunnerLibraryKinds (val code: Int, val receiver: Any?, val argument: Any?) :
    Runnable {
    override fun run() {
        when (code) {
            4 -> {
                val sg = receiver as SphericalGLSurfaceView
                val oldTexture = sg.d
                val oldSurface: Surface? = sg.e
                val t = argument as SurfaceTexture
                val surface = Surface(t)
                sg.d = t
                sg.e = surface

                // The new surface goes to every player before the old texture and surface are
                // released, so no player is left pointing at a released surface. A
                // CopyOnWriteArrayList can be iterated while entries are added or removed.
                for (player in sg.l as CopyOnWriteArrayList<d0_2>) {
                    player.l.U0(surface)
                }

                oldTexture?.release()
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }

            9 -> {
                val cs = receiver as DeferredSource
                val delegate = argument as ValueSource
                // provide() may succeed only once; a second call throws IllegalStateException.
                if (cs.delegate !== DeferredSource.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is cleared and the delegate set under the same lock, so other
                // holders of this lock never see one without the other.
                synchronized(cs) {
                    cs.pendingHandler = null
                    cs.delegate = delegate
                }
            }
            10 -> {
                val cs = receiver as LazySourceSet
                val source = argument as ValueSource
                synchronized(cs) {
                    val values = cs.values
                    // While values is null, the source is queued in pendingSources; otherwise it
                    // is resolved at once with get(). Both happen under the lock.
                    if (values == null) {
                        cs.pendingSources.add(source)
                    } else {
                        values.add(source.get())
                    }
                }

            }
            11 -> {
                val cs = receiver as ErrorReporter
                val err = argument as Exception
                // The exception is wrapped in a MediaError with the same fixed time value used by
                // the other error cases below.
                cs.listener.onError(MediaError.create(err, -9223372036854775807L))
            }

            12 -> {
                val cs = receiver as RenderWorker
                cs.listener.onEnded()
            }

            13 -> {
                val cs = receiver as RenderWorker
                val err = MediaError.create(argument as InterruptedException, -9223372036854775807L)
                cs.listener.onError(err)
            }

            14 -> {
                val cs = receiver as SinkListenerRelay
                val err = MediaError.create(argument as SinkException, -9223372036854775807L)
                cs.listener.onError(err)
            }

            15 -> {
                val cs = receiver as SinkListenerRelay
                val err = argument as PositionEvent
                cs.listener.onPositionAdvancing(err.index, err.positionUs)
            }

            16 -> {
                val cs = receiver as WorkerErrorRelay
                val err = MediaError.create(argument as InterruptedException, -9223372036854775807L)
                cs.listener.onError(err)
            }

            17 -> {
                val cs = receiver as WorkerErrorRelay
                val err = argument as Exception
                val failure = if (err !is MediaError) MediaError.create(err, -9223372036854775807L) else err
                cs.listener.onError(failure)
            }

            18 -> {
                val cs = receiver as k0_2
                val err = argument as MediaError
                (cs.I as ErrorForwarder).listener.onError(err)
            }

            19 -> {
                val cs = receiver as JobInfoSchedulerService
                val cr = argument as JobParameters
                // Passing false tells the job scheduler not to reschedule this job.
                cs.jobFinished(cr, false)
            }
            20 -> {
                val r = receiver as y_2
                val task = argument as WorkItem
                val runnable = PendingTask(r, task)
                (app.compose.I as TaskQueue).enqueue(-1, runnable)
            }
            21 -> {
                val mr = receiver as MetadataTask
                val d = argument as ImmutableList.Builder<*>
                val result = d.build()
                val audioInfo = mr.info
                val id = audioInfo.first as String?
                val language = audioInfo.second as String?
                val session = mr.owner.target as ExportSession
                session.summary.items.addAll(result)
                val summary = session.summary
                // id and language overwrite the summary only when they are non-null. New items are
                // always appended.
                if (id != null) {
                    summary.firstValue = id
                }
                if (language != null) {
                    summary.secondValue = language
                }
                session.pendingError = null
                val state = session.state
                if (state != 1) {
                    if (state == 2) {
                        session.muxerState = null
                        session.state = 3
                        val sequenceSet = session.sequenceSet
                        val outputPath = session.outputPath
                        val copy = r3_2.f(sequenceSet, false, true)
                        val builder = copy.newBuilder()
                        val sequences = ArrayList<Any?>(copy.sequences as ImmutableList<*>)
                        val rangeBuilder = ClipRangeBuilder()
                        val drmConfig = o2_2()
                        val keys = Collections.emptyList<Any?>()
                        val emptyList = ImmutableList.of()
                        val liveBuilder = LiveSettingsBuilder()
                        val requestMetadata = RequestMetadata.EMPTY
                        val uri = Uri.parse(outputPath)
                        Checks.checkArgument(drmConfig.b == null || drmConfig.a != null)
                        val entryInfo: LocalEntryInfo?
                        if (uri != null) {
                            val drm = if (drmConfig.a != null) DrmSettings(drmConfig) else null
                            entryInfo = LocalEntryInfo(uri, null, drm, null, keys, null, emptyList, -9223372036854775807L)
                        } else {
                            entryInfo = null
                        }
                        val range = ClipRange(rangeBuilder)
                        val live = LiveSettings(liveBuilder)
                        val metadata = EntryMetadata.EMPTY
                        val entry = MediaEntry("", range, entryInfo, live, metadata, requestMetadata)
                        val effects = ClipEffects.NONE
                        val items = ImmutableList.of(ClipItem(entry, false, false, -9223372036854775807L, -2147483647, effects))
                        sequences.add(ClipSequence(items))
                        builder.setSequences(sequences)
                        builder.enabled = true
                        builder.build()
                        throw NullPointerException()
                    }
                    if (state == 3) {
                        session.state = 4
                        throw NullPointerException()
                    }
                    if (state != 5) {
                        if (state == 6) {
                            session.state = 0
                            summary.status = 1
                            ExportSession.finish(session)
                        } else {
                            ExportSession.finish(session)
                        }
                        return
                    }
                    session.state = 6
                    val sequenceSet = session.sequenceSet
                    Checks.checkNotNull(sequenceSet)
                    val item = ((sequenceSet.sequences as ImmutableList<*>)[0] as ClipSequence).items[0] as ClipItem
                    Checks.checkNotNull(null)
                    val trackState = session.muxerState
                    val tracks = trackState.tracks
                    Checks.checkState(MediaUtil.contains(tracks, 2))
                    val format = (tracks.get(2) as TrackInfo).format
                    throw NullPointerException()
                }
                session.state = 2
                val sequenceSet = session.sequenceSet
                r3_2.f(sequenceSet, true, false)
                val trackState = session.muxerState
                Checks.checkArgument(trackState.stage == 1)
                trackState.stage = 2
                throw NullPointerException()
            }
            22 -> {
                val ab = receiver as EventRelay
                val counters = argument as androidx.media3.exoplayer.c
                synchronized(counters) {}
                val listener = ab.componentListener
                val dispatcher = listener.l.p
                dispatcher.send(dispatcher.timeFor(dispatcher.periodQueue.current as PeriodKey), 1013, AnalyticsEvent(11))
            }
            23 -> {
                val event = argument as AudioEvent
                val relay = ((receiver as RendererHolder).renderer as RendererCore).eventRelay
                val handler: Handler? = relay.handler
                // Without a handler the event is dropped. Otherwise it is posted, so the relay
                // runs on that handler's thread instead of this one.
                if (handler != null) {
                    handler.post(RelayRunnable(relay, event, 2))
                }
            }
            24 -> {
                val reference = receiver as SessionReference
                val manager = reference.manager
                // A session is acquired only while the manager holds references and this reference
                // is not released; otherwise nothing happens.
                if (manager.refCount != 0 && !reference.released) {
                    val looper = manager.playbackLooper

                    val format = argument as Format
                    reference.session = manager.acquire(looper, reference.eventDispatcher, format, false)
                    // The reference is registered with the manager only after its session is
                    // acquired.
                    manager.references.add(reference)
                }
            }
        }
    }
}
