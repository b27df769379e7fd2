/*
 * Runs one of several unrelated jobs picked by an integer code, so one Runnable type can be posted
 * to any handler or thread. The branches handle incoming Bluetooth bytes and toasts, a rounded
 * cover thumbnail for the video editor, moving an exported video into the gallery directory, an
 * image operation with a callback, one step of a camera command sequence, and turning a video into
 * per-second frames that are then stitched into a panorama. Each branch reads its inputs from
 * receiver and argument and sends results back into those objects or their callbacks, so instances
 * share no state. Codes 6, 7 and 8 move a sequence forward by posting to, or calling back into,
 * the moment objects they receive.
 */
package app.bluetooth2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.widget.Toast
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.r3_2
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
import ble.BleController
import app.command.CameraCommand
import app.command.CameraControlCommand
import app.command.EndCommand
import app.moment.BaseMoment
import app.moment.CaptureRequestData
import app.protocol.ByteUtils
import com.calvetec.hohempro.view.ActionRunnable
import app.timing.TimerSync
import app.mediautil.ImageOperation
import app.imaging.BitmapOperationCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.AbstractList
import java.util.Date
import java.util.LinkedList

/**
 * A single Runnable that dispatches on code. receiver and argument are cast to the types each case
 * expects, and a mismatched pair throws ClassCastException when run. Any code not listed is
 * treated as a VisionHelper tracker update; the library kinds merged here are in
 * TaskRunnerLibraryKinds.kt.
 */
class TaskRunner (val code: Int, val receiver: Any?, val argument: Any?) :
    Runnable {
    /**
     * Each branch runs on whichever thread runs this Runnable. Only case 1, the end of case 3 and
     * the record-video command in case 6 hand work to the main thread; the view updates in case 2
     * do not switch threads themselves.
     */
    override fun run() {
        when (code) {
            // Received Bluetooth bytes go straight to the listener on the current thread.
            0 -> {
                val bl = receiver as BluetoothGattListener
                val values = argument as ByteArray
                bl.onReceive(values)
            }

            // The text in argument is shown as a long toast, using the listener's context.
            1 -> {
                val data = argument as String
                val bleGattListener = receiver as BluetoothGattListener

                try {
                    // The toast is posted to the main thread; an exception from posting or from
                    // the toast is swallowed.
                    android.os.Handler(android.os.Looper.getMainLooper()).post {
                        try {
                            Toast.makeText(bleGattListener.context, data, Toast.LENGTH_LONG).show()
                        } catch (e: Exception) {
                            // a toast that cannot be shown is ignored
                        }
                    }
                } catch (e: Exception) {
                    // a toast that cannot be shown is ignored
                }
            }

            // Builds a rounded, centre-cropped cover for the video editor; a null bitmap leaves
            // the cover unchanged.
            2 -> {
                val clr = receiver as ActivityEditVideo
                val img = argument as Bitmap?
                if (img != null) {

                    // pad is the corner radius used for the rounded mask below.
                    val pad = UiAudioHelper.dpToPxFloat(clr, 8.0f).toFloat()

                    // The target width is the panel width minus twice the 16dp conversion; for
                    // example, a 1000px panel with a conversion result of 40 gives 920.
                    val lineBmpWidth = clr.previewPanel.width - UiAudioHelper.dpToPxFloat(clr, 16.0f) * 2

                    val realWidth = lineBmpWidth

                    var realHeight = clr.previewPanel.height
                    // With an intro the target is square, height equal to width; otherwise it
                    // keeps the panel's own height.
                    if(clr.hasIntro) {
                        realHeight = realWidth
                    }

                    // All later sizing uses the bitmap returned by Logger2.resize, not the
                    // original img.
                    var resizedBitmap = Logger2.resize(img, 180)

                    var realBmpWidth = resizedBitmap.width
                    var realBmpHeight = resizedBitmap.height

                    // Shrinks one side of the bitmap so its ratio matches the target. For example,
                    // a 180x100 bitmap (ratio 1.8) against a 920x920 target (1.0) is wider, so the
                    // width becomes 920*100/920 = 100, giving 100x100.
                    if (realBmpWidth * 1f / realBmpHeight > realWidth * 1f / realHeight) {
                        realBmpWidth = (realWidth * realBmpHeight * 1.0f / realHeight).toInt()
                    } else {
                        realBmpHeight = (realHeight * realBmpWidth / realWidth * 1.0f).toInt()
                    }

                    // crop around the centre to the target aspect ratio
                    val srcWidth = resizedBitmap.width
                    val srcHeight = resizedBitmap.height
                    // targetRatio comes from the shrunk sizes, while the crop below is measured
                    // against the full resized bitmap.
                    val targetRatio = realBmpWidth.toFloat() / realBmpHeight
                    val srcRatio = srcWidth.toFloat() / srcHeight.toFloat()
                    // Equal ratios skip the crop entirely. Otherwise the wider case keeps full
                    // height: a 180x100 source at ratio 1.0 gives cropWidth 100 and cropX
                    // (180-100)/2 = 40, which is the centre square.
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
                    // Clears to transparent and draws the rounded rectangle as a mask. SRC_IN then
                    // keeps bitmap pixels only where the mask was drawn, so the corners outside
                    // the radius stay transparent.
                    canvas.drawARGB(0, 0, 0, 0)
                    canvas.drawRoundRect(rectF, pad, pad, paint)
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    canvas.drawBitmap(resizedBitmap, rect, rect, paint)
                    // The image view that receives the cover follows the same hasIntro choice that
                    // made the target square.
                    if(clr.hasIntro) {
                        clr.coverRectImage.setImageBitmap(output)
                    } else {
                        clr.coverImage.setImageBitmap(output)
                    }
                }
            }

            // Finishes a video export. Before Android 11 (R), the file is copied into the gallery
            // directory and a media scan is broadcast. In every case outputFilePath is then
            // recorded and a follow-up action is posted to the UI thread.
            3 -> {
                val event = receiver as MultiPurposeHelper
                val path = argument as String


                val returnPath: String
                var copyFailed = false

                // event.primary must be the ActivityEditVideo; it supplies the directory lookup,
                // the broadcast and the UI thread.
                val ve = event.primary as ActivityEditVideo


                // On R and later no copy is made here, and the path goes unchanged to the call
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    returnPath = path
                    org.slf4j.helpers.c.G(ve, returnPath, "")
                } else {
                    val sourceFile = File(path)
                    val destFile = File(
                        FilePathUtils.getDcimDir(
                            ve
                        ), sourceFile.name
                    )

                    var newMediaPath = path
                    // The copy is skipped when source and destination are the same file. Opening a
                    // FileOutputStream on the source would truncate it before it could be read.
                    if (sourceFile.absolutePath != destFile.absolutePath) {
                        sourceFile.absolutePath
                        destFile.absolutePath

                        try {
                            FileInputStream(sourceFile).use { fis ->
                                FileOutputStream(destFile).use { fos ->
                                    val buf = ByteArray(1024)
                                    var i: Int
                                    while (-1 != fis.read(buf).also { i = it }) {
                                        fos.write(buf, 0, i)
                                    }
                                    fos.flush()
                                }
                            }
                            // newMediaPath switches to the copy only after the whole copy has
                            // succeeded.
                            newMediaPath = destFile.absolutePath
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            destFile.delete()
                            copyFailed = true
                        }
                    }
                    // The scan broadcast makes the file at newMediaPath visible to gallery apps.
                    val intent =
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(File(newMediaPath))
                    ve.sendBroadcast(intent)
                }

                // In both branches the saved path is the gallery dir plus the source file name,
                // unless the copy failed, in which case the source path is kept.
                ve.outputFilePath = if (copyFailed) path else File(
                    FilePathUtils.getDcimDir(
                        ve
                    ), File(path).name
                ).absolutePath

                // The follow-up action runs on the UI thread only after outputFilePath is set.
                ve.runOnUiThread(ActionRunnable(ve, 10))
            }

            // Runs the image operation on the current thread and passes its result to the
            // callback. Here receiver is the operation and argument is the callback.
            5 -> {
                val op = receiver as ImageOperation
                val result = op.operate()
                val context = argument as BitmapOperationCallback
                context.onResult(result)
            }
            // One step of a moment's command sequence: act on the command, then schedule the next
            // step.
            6 -> {
                val moment = receiver as BaseMoment
                val command = argument as CameraCommand
                // The command is marked done even when the moment has no camera host.
                command.isDone = true
                val callback = moment.cameraHost
                if (callback != null) {
                    a4_2.n("CameraActivityKt",
                        "onMomentProcessing: E command = " + ByteUtils.toHexString(command.data, false))
                    // Control commands are handled locally by the camera activity. Every other
                    // command is sent as raw bytes through BleController.
                    if (command is CameraControlCommand) {
                        // Command 1 is only logged, and any unlisted cmd does nothing.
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
                                    // param is treated as milliseconds, because the listener gets
                                    // duration / 1000.0f seconds. For example, 3000 reports 3.0,
                                    // and the timer ticks every 1000 ms.
                                    val duration = command.param
                                    synchronized(TimerSync::class.java) {}
                                    // Any running countdown is cancelled before it is replaced, so
                                    // only the newest one keeps ticking.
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
                                // Commands 17 and 18 run identical code, so only value and param
                                // tell them apart.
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
                        BleController.instance.sendCommand(command.data)
                    }
                    a4_2.n("CameraActivityKt", "onMomentProcessing: X")
                }
                // Whether or not a camera host exists, an EndCommand finishes the moment. Any other
                // command schedules the next step after its delay, except mode 1, which schedules
                // nothing.
                if (command is EndCommand) {
                    moment.runCommand(null)
                } else if (command.mode != 1) {
                    // The next step is ViewTaskRunnable code 14, posted on the moment's handler
                    // command.delay milliseconds later.
                    moment.handler.postDelayed(ViewTaskRunnable(moment, 14), command.delay)
                }
            }

            // Exports one JPEG per whole second of video and asks the moment to stitch them. A
            // missing or zero duration, no exported frames, or any exception completes the moment
            // with the list built so far and a null output path.
            7 -> {
                val moment = receiver as CaptureRequestData
                val path = argument as String
                a4_2.L("PanoramaMoment", "handleVideo: E videoPath = " + path)
                val retriever = MediaMetadataRetriever()
                val list = LinkedList<String>()
                try {
                    retriever.setDataSource(path)
                    val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // Missing duration metadata counts as 0, which leads straight to complete.
                    val duration = if (durationText == null) 0L else durationText.toLong()
                    if (duration > 0L) {
                        val seconds = duration / 1000L
                        val dir = FilePathUtils.getInstance().createPanoDir()
                        var i = 0
                        // one frame per second of video
                        while (true) {
                            val second = i.toLong()
                            // A 3500 ms video gives seconds 3, so frames at 0, 1 and 2 s are
                            // exported as PANO-0 to PANO-2. getFrameAtTime takes microseconds,
                            // hence the factor of 1000000. A 900 ms video gives seconds 0 and
                            // exports no frames.
                            if (second >= seconds || second * 1000L >= duration) {
                                break
                            }
                            val frame = retriever.getFrameAtTime(second * 1000000L)
                            val file = File(dir, "PANO-" + i + ".jpg")
                            r3_2.m0(frame, file.absolutePath)
                            a4_2.n("PanoramaMoment", "handleVideo: export " + i + ", " + file.absolutePath)
                            list.add(file.absolutePath)
                            i++
                        }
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
                    // release is always attempted, and a failure inside it is only logged.
                    try {
                        retriever.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                a4_2.n("PanoramaMoment", "handleVideo: X")
            }
            // Stitches the frame paths into one panorama JPEG placed in the same directory as the
            // first frame.
            8 -> {
                val moment = receiver as CaptureRequestData
                val list = argument as AbstractList<String>
                // The list must hold at least one path, since list[0] throws on an empty list.
                // Case 7 calls requestPanorama only with a non-empty list.
                val first = list[0]
                val parentFile = File(first).parentFile
                a4_2.n("PanoramaMoment", "createPanoramaImage: E dir = " + parentFile.absolutePath)
                // The file name uses a timestamp one second ahead of the current time, formatted
                // by FilePathUtils.dateTimeFormat.
                val date = Date(System.currentTimeMillis() + 1000L)
                val fileName = "PANORAMA_" + FilePathUtils.dateTimeFormat.format(date) + ".jpg"
                val absolutePath = File(parentFile, fileName).absolutePath
                val result = PanoramaUtil.createPanorama(list, absolutePath, 0, 0)
                a4_2.L("PanoramaMoment",
                    "createPanoramaImage: result = " + result + ", outputPath = " + absolutePath)
                // Only a result of 0 hands the panorama path to complete; any other value passes
                // null with the same frame list.
                if (result == 0) {
                    moment.complete(list, absolutePath)
                } else {
                    moment.complete(list, null)
                }
                a4_2.n("PanoramaMoment", "createPanoramaImage: X")
            }

            else -> {
                val helper = receiver as VisionHelper
                val trackerInfo = argument as TrackerInfo
                VisionHelper.dispatchTrackerInfo(helper, trackerInfo)
            }
        }
    }
}
