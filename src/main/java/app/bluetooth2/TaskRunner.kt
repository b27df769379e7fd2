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
 * A single Runnable that dispatches on code. receiver and argument are cast to the types each case
 * expects, and a mismatched pair throws ClassCastException when run. Any code outside 0 to 24 is
 * treated as a VisionHelper tracker update.
 */
class TaskRunner (val code: Int, val receiver: Any?, val argument: Any?) :
    Runnable {
    override fun run() {
        when (code) {
            0 -> {
                val bl = receiver as BluetoothGattListener
                val values = argument as ByteArray
                bl.onReceive(values)
            }

            1 -> {
                val data = argument as String
                val bleGattListener = receiver as BluetoothGattListener

                try {
                    // An exception from prepare() or from the toast is swallowed, and a failing
                    // prepare() also skips the toast.
                    android.os.Looper.prepare()
                    Toast.makeText(bleGattListener.context, data, Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    // a toast that cannot be shown is ignored
                }
            }

            2 -> {
                val clr = receiver as ActivityEditVideo
                val img = argument as Bitmap?
                if (img != null) {

                    val pad = UiAudioHelper.getInstance()
                        .dp2px(clr.mActivity, 8.0f).toFloat()

                    // The usable width is the padded view width minus 16 dp on each side; pad, 8
                    // dp, is the corner radius.
                    val lineBmpWidth = clr.mViewPadding.width - UiAudioHelper.getInstance()
                        .dp2px(clr.mActivity, 16.0f) * 2

                    val realWidth = lineBmpWidth

                    var realHeight = clr.mViewPadding.height
                    // A square cover forces the height to equal the width, so the crop targets
                    // 1:1.
                    if(clr.mSquareCover) {
                        realHeight = realWidth
                    }

                    // Resizing comes before the ratio math below, so it uses the resized bitmap's
                    // size, not the input's.
                    var resizedBitmap = Logger2.resize(img, 180)

                    var realBmpWidth = resizedBitmap.width
                    var realBmpHeight = resizedBitmap.height

                    // When the resized bitmap is relatively wider than the target box, its width
                    // is cut down to the box ratio at its own height; otherwise its height is cut.
                    // Example: a 180x120 bitmap and a 300x300 box give 1.5 > 1.0, so the width
                    // becomes 300*120/300 = 120, giving 120x120.
                    if (realBmpWidth * 1f / realBmpHeight > realWidth * 1f / realHeight) {
                        realBmpWidth = (realWidth * realBmpHeight * 1.0f / realHeight).toInt()
                    } else {
                        // This product and division run in Int before the float multiply, so the
                        // height is truncated. Example: 200*120/300 gives 80.
                        realBmpHeight = (realHeight * realBmpWidth / realWidth * 1.0f).toInt()
                    }

                    // crop around the centre to the target aspect ratio
                    val srcWidth = resizedBitmap.width
                    val srcHeight = resizedBitmap.height
                    val targetRatio = realBmpWidth.toFloat() / realBmpHeight
                    val srcRatio = srcWidth.toFloat() / srcHeight.toFloat()
                    // The centre crop runs only when the ratios differ as exact floats. Example: a
                    // 180x120 source with target ratio 1.0 gives cropWidth 120 and cropX
                    // (180-120)/2 = 30.
                    if (srcRatio != targetRatio) {
                        val cropX: Int
                        val cropY: Int
                        val cropWidth: Int
                        val cropHeight: Int
                        if (srcRatio > targetRatio) {
                            cropWidth = (srcHeight.toFloat() * targetRatio).toInt()
                            cropX = (srcWidth - cropWidth) / 2
                            cropHeight = srcHeight
                            cropY = 0
                        } else {
                            cropHeight = (srcWidth.toFloat() / targetRatio).toInt()
                            cropY = (srcHeight - cropHeight) / 2
                            cropWidth = srcWidth
                            cropX = 0
                        }
                        resizedBitmap = Bitmap.createBitmap(resizedBitmap, cropX, cropY, cropWidth, cropHeight)
                    }

                    // round the corners
                    val output = Bitmap.createBitmap(resizedBitmap.width, resizedBitmap.height,
                        Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(output)
                    val paint = Paint()
                    paint.isAntiAlias = true
                    val rect = Rect(0, 0, resizedBitmap.width, resizedBitmap.height)
                    val rectF = RectF(rect)
                    // The transparent clear, then the opaque rounded rect, then the SRC_IN draw
                    // must stay in this order. SRC_IN keeps bitmap pixels only where the rect was
                    // drawn, so the corners stay transparent in the ARGB_8888 output.
                    canvas.drawARGB(0, 0, 0, 0)
                    canvas.drawRoundRect(rectF, pad, pad, paint)
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    canvas.drawBitmap(resizedBitmap, rect, rect, paint)
                    // The same flag that picked the square size picks the target view; the !!
                    // throws if that view is null.
                    if(clr.mSquareCover) {
                        clr.mSquareCoverView!!.setImageBitmap(output)
                    } else {
                        clr.mCoverView!!.setImageBitmap(output)
                    }
                }
            }

            3 -> {
                val event = receiver as MultiPurposeHelper
                val path = argument as String


                val returnPath: String

                val ve = event.owner as ActivityEditVideo


                // On R and above the file is not copied and its path is handed as is to G. Below R
                // it is copied into the gallery dir and a media scan is broadcast for the new
                // path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    returnPath = path
                    org.slf4j.helpers.c.G(ve, returnPath, "")
                } else {
                    val sourceFile = File(path)
                    val destFile = File(
                        FilePathUtils.getInstance().getGalleryDir(
                            ve
                        ), sourceFile.name
                    )

                    var newMediaPath = path
                    // The copy is skipped when the file already sits in the gallery dir.
                    if (sourceFile.absolutePath != destFile.absolutePath) {
                        sourceFile.absolutePath
                        destFile.absolutePath

                        try {
                            val fis = FileInputStream(sourceFile)
                            val fos = FileOutputStream(destFile)
                            val buf = ByteArray(1024)
                            var i: Int
                            while (-1 != fis.read(buf).also { i = it }) {
                                fos.write(buf, 0, i)
                            }
                            fis.close()
                            fos.flush()
                            fos.close()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        newMediaPath = destFile.absolutePath
                    }
                    val intent =
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(File(newMediaPath))
                    ve.sendBroadcast(intent)
                }

                // In both branches the saved path is the gallery dir plus the source file name,
                // whether or not a copy was made.
                ve.mSavedVideoPath = File(
                    FilePathUtils.getInstance().getGalleryDir(
                        ve
                    ), File(path).name
                ).absolutePath

                // The follow-up action runs on the UI thread only after mSavedVideoPath is set.
                ve.runOnUiThread(ActionRunnable(ve, 10))
            }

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

            5 -> {
                val op = receiver as ImageOperation
                // operate() runs on whatever thread runs this Runnable; only its result goes to
                // the callback.
                val result = op.operate()
                val context = argument as BitmapOperationCallback
                context.onResult(result)
            }
            6 -> {
                val moment = receiver as BaseMoment
                val command = argument as CameraCommand
                // The command is marked processed even when the moment has no callback.
                command.processed = true
                val callback = moment.callback
                if (callback != null) {
                    a4_2.n("CameraActivityKt",
                        "onMomentProcessing: E command = " + ByteUtils.toHexString(command.data, false))
                    if (command is CameraControlCommand) {
                        when (command.cmd) {
                            1 -> a4_2.n("CameraActivityKt", "handleCameraCommand: CMD_CAMERA_SET_MODE, " + command)
                            3 -> {
                                a4_2.n("CameraActivityKt",
                                    "handleCameraCommand: CMD_CAMERA_RECORD_VIDEO, " + command)
                                val activity: CameraActivityKt = callback.activity
                                activity.runOnUiThread(CameraActionRunnable(25, activity))
                            }
                            144 -> {
                                a4_2.n("CameraActivityKt",
                                    "handleCameraCommand: CMD_ACTIVATE_COUNTDOWN, " + command)
                                val countdown = callback.activity.mCountdownController
                                if (countdown != null) {
                                    val duration = command.param
                                    synchronized(TimerSync::class.java) {}
                                    // Any running countdown is cancelled before it is replaced, so
                                    // only one timer ticks at a time. The listener gets the
                                    // duration divided by 1000, so 3000 gives 3.0, and ticks come
                                    // every 1000.
                                    val timer: CountDownTimer? = countdown.timer as CommandCountDownTimer?
                                    timer?.cancel()
                                    countdown.timer = CommandCountDownTimer(countdown, duration, 1000)
                                    val listener = countdown.listener as CameraMomentCallback?
                                    listener?.onCountdown(duration / 1000.0f)
                                    (countdown.timer as CommandCountDownTimer).start()
                                }
                            }
                            16 -> {
                                a4_2.n("CameraActivityKt",
                                    "handleCameraCommand: CMD_CAMERA_INIT_ZOOM, " + command)
                                callback.activity.mCameraPresenter.initZoom(command.value, false)
                            }
                            17 -> {
                                a4_2.n("CameraActivityKt",
                                    "handleCameraCommand: CMD_CAMERA_ZOOM_IN, " + command)
                                callback.activity.mCameraPresenter.smoothZoom(
                                    callback.activity.mCameraPresenter.getCurrentZoom(), command.value, command.param)
                            }
                            18 -> {
                                a4_2.n("CameraActivityKt",
                                    "handleCameraCommand: CMD_CAMERA_ZOOM_OUT, " + command)
                                callback.activity.mCameraPresenter.smoothZoom(
                                    callback.activity.mCameraPresenter.getCurrentZoom(), command.value, command.param)
                            }
                            else -> {}
                        }
                    } else {
                        // Commands that are not CameraControlCommand are sent as raw bytes over
                        // BLE.
                        BleController.instance.sendCommand(command.data)
                    }
                    a4_2.n("CameraActivityKt", "onMomentProcessing: X")
                }
                // Whether or not a callback exists, an EndCommand finishes the moment. Any other
                // command schedules the next step after delayMs, except mode 1, which schedules
                // nothing.
                if (command is EndCommand) {
                    moment.finish()
                } else if (command.mode != 1) {
                    moment.handler.postDelayed(ViewTaskRunnable(moment, 14), command.delayMs)
                }
            }

            7 -> {
                val moment = receiver as CaptureRequestData
                val path = argument as String
                a4_2.L("PanoramaMoment", "handleVideo: E videoPath = " + path)
                val retriever = MediaMetadataRetriever()
                val list = LinkedList<String>()
                try {
                    retriever.setDataSource(path)
                    val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    val duration = if (durationText == null) 0L else durationText.toLong()
                    // A missing or zero duration skips frame export and completes with an empty
                    // list and a null result.
                    if (duration > 0L) {
                        val seconds = duration / 1000L
                        val dir = FilePathUtils.getInstance().getTempDir()
                        var i = 0
                        // one frame per second of video
                        while (true) {
                            val second = i.toLong()
                            // One frame is taken per whole second. Example: 3500 ms gives seconds
                            // = 3, so frames come at 0, 1 and 2 s, with getFrameAtTime taking
                            // microseconds. Under 1000 ms no frame is taken.
                            if (second >= seconds || second * 1000L >= duration) {
                                break
                            }
                            val frame = retriever.getFrameAtTime(second * 1000000L)
                            // Names depend only on the index, so each run overwrites the files of
                            // earlier runs in the temp dir.
                            val file = File(dir, "PANO-" + i + ".jpg")
                            r3_2.m0(frame, file.absolutePath)
                            a4_2.n("PanoramaMoment", "handleVideo: export " + i + ", " + file.absolutePath)
                            list.add(file.absolutePath)
                            i++
                        }
                        // A panorama is requested only with at least one frame; otherwise the
                        // moment completes with no result.
                        if (list.size > 0) {
                            moment.requestPanorama(list)
                        } else {
                            moment.complete(list, null)
                        }
                    } else {
                        moment.complete(list, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    moment.complete(list, null)
                } finally {
                    // Release always runs, and an error from it is only printed so it cannot
                    // replace the completion above.
                    try {
                        retriever.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                a4_2.n("PanoramaMoment", "handleVideo: X")
            }
            8 -> {
                val moment = receiver as CaptureRequestData
                val list = argument as AbstractList<String>
                // This throws on an empty list; the caller above passes only non-empty lists.
                val first = list[0]
                val parentFile = File(first).parentFile
                a4_2.n("PanoramaMoment", "createPanoramaImage: E dir = " + parentFile.absolutePath)
                val date = Date(System.currentTimeMillis() + 1000L)
                val fileName = "PANORAMA_" + FilePathUtils.DATE_FORMAT.format(date) + ".jpg"
                // The panorama is written beside the first frame.
                val absolutePath = File(parentFile, fileName).absolutePath
                val result = PanoramaUtil.createPanorama(list, absolutePath, 0, 0)
                a4_2.L("PanoramaMoment",
                    "createPanoramaImage: result = " + result + ", outputPath = " + absolutePath)
                // Only a result of 0 counts as success and passes the output path; any other value
                // completes with null.
                if (result == 0) {
                    moment.complete(list, absolutePath)
                } else {
                    moment.complete(list, null)
                }
                a4_2.n("PanoramaMoment", "createPanoramaImage: X")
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
                val err = argument as MediaError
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
            else -> {
                // The fallback for every unlisted code; it passes the tracker info to
                // VisionHelper.
                val helper = receiver as VisionHelper
                val trackerInfo = argument as TrackerInfo
                VisionHelper.dispatchTrackerInfo(helper, trackerInfo)
            }
        }
    }
}
