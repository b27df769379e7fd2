/*
 * Runs a queue of camera commands as one moment and puts the camera activity into and out of
 * moment mode around it. start marks the run active, switches the activity into moment mode and
 * calls handleCommand. handleCommand drops the head command once it reports done and hands the
 * next head to runCommand. runCommand posts that command on the shared handler after its delay, or
 * finishes the moment when the queue is empty. cancel stops a run from outside, and onFileResult
 * deletes or publishes the image files a run produced.
 */
package app.moment

import android.os.Handler
import android.view.View
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityController
import com.velronor.moudle.camera.activity.CameraActivityTask
import com.velronor.moudle.camera.activity.SaveVideoRunnable
import com.velronor.moudle.camera.bean.PatternType
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import app.protocol.ProtocolFrame
import app.bluetooth2.TaskRunner
import app.camera.Logger2
import app.camera2.CameraSettingsHolder
import app.media4.CameraMediaHelper
import logging.PreferencesUtils
import app.command.CameraCommand
import java.io.File
import java.util.AbstractList
import java.util.ArrayDeque

/**
 * runCommand's finish path and cancel both clear every callback and message on this handler, so
 * anything else posted on it is dropped too.
 */
abstract class BaseMoment(val handler: Handler) {
    /**
     * While this is null, start, runCommand, cancel and onFileResult skip all activity work, and
     * requestCapture returns at once.
     */
    var cameraHost: CameraActivityController? = null
    var state = 0
    var running = false
    var cancelled = false
    /**
     * Held by handleCommand around commandQueue; the head stays queued while it runs and is
     * removed only once it reports isDone.
     */
    val lock = Any()
    val commandQueue = ArrayDeque<CameraCommand>()


    fun requestCapture() {
        val host = cameraHost ?: return
        with(host.activity) {

            val presenter = mCameraPresenter
            a4_2.n("CameraActivityKt", "onMomentRequestCapture: cameraMode = ${presenter.cameraMode}")
            runOnUiThread(CameraActivityTask(23, this))
        }
    }

    open fun handleCommand() {
        synchronized(lock) {
            var cmd = commandQueue.peek()
            a4_2.n("BaseMoment", "handleCommand: E cmd = $cmd")

            // An empty queue at entry does nothing, so no finish happens. A head that is not done
            // is run again as is. Only a done head with nothing behind it passes null to
            // runCommand.
            if (cmd != null) {
                if (cmd.isDone) {
                    commandQueue.remove()
                    cmd = commandQueue.peek()
                }
                runCommand(cmd)
            }

            a4_2.n("BaseMoment", "handleCommand: X")
        }
    }

    fun runCommand(command: CameraCommand?) {
        a4_2.n("BaseMoment", "runCommand: E command = $command")
        if (command != null) {
            handler.postDelayed(TaskRunner(6, this, command), command.delay)
        } else {
            // A null command means the queue has drained. The handler is cleared, running is reset
            // so start can run again, and the activity leaves moment mode, which sets
            // IS_QUERY_BATTERY back to true after start set it to false.
            handler.removeCallbacksAndMessages(null)
            running = false
            cameraHost?.let { host ->
                a4_2.n("CameraActivityKt", "onMomentFinished: E")
                host.activity.run {

                    PreferencesUtils.putBooleanPref(this, "IS_QUERY_BATTERY", true)

                    mCameraPresenter.momentActive = false
                    CameraSettingsHolder.getInstance().setExpanded(false)
                    isRecording2 = false
                    host.refreshBottomView()
                }

                a4_2.n("CameraActivityKt", "onMomentFinished: X")
            }


        }

        a4_2.n("BaseMoment", "runCommand: X")
    }

    open fun start() {
        // A second start while running does nothing, so the queue is never driven twice at once.
        if (running) {
            synchronized(Logger2::class.java) {
            }
            return
        }
        running = true

        cameraHost?.let { host ->
            a4_2.n("CameraActivityKt", "onMomentStart: E")
            with(host.activity) {
                if (patternType == PatternType.PANORAMA) {
                    hideZoomValue()
                }
                PreferencesUtils.putBooleanPref(this, "IS_QUERY_BATTERY", false)
                mCameraPresenter.momentActive = true
                runOnUiThread(CameraActivityTask(24, this))
            }
            a4_2.n("CameraActivityKt", "onMomentStart: X")
        }

        // An empty queue here leaves running true until cancel is called.
        handleCommand()
    }


    abstract fun execute(frame: ProtocolFrame)
    abstract fun reset()

    /**
     * Reference files are deleted unless KEY_SAVE_ORIGIN_PANORAMA is on. A null path only posts
     * activity task 22, and a non-null path is published only when the controller's moment is a
     * CaptureRequestData.
     */
    fun onFileResult(referenceImg: AbstractList<String>?, path: String?) {
        cameraHost?.let { host ->

            a4_2.n("CameraActivityKt", "onMomentFileResult: E path = $path, referenceImg = $referenceImg")
            val activity = host.activity
            val isSaveOriginPanorama =
                PreferencesUtils.getBooleanPref(activity, "KEY_SAVE_ORIGIN_PANORAMA", false)
            a4_2.n(
                "CameraActivityKt",
                "onMomentFileResult: isSaveOriginPanorama = $isSaveOriginPanorama, referenceImg = $referenceImg"
            )
            if (!isSaveOriginPanorama) {
                referenceImg?.forEach { url ->
                    val reference = File(url)
                    if (reference.exists() && reference.delete()) {
                        a4_2.n("CameraActivityKt", "onMomentFileResult: delete $url")
                    }
                }
            } else {
                a4_2.n("CameraActivityKt", "onMomentFileResult: skip deleting resources")
            }

            if (path == null) {
                activity.runOnUiThread(
                    CameraActivityTask(
                        22,
                        activity
                    )
                )
            } else {
                val controller = activity.cameraController!!
                if (controller.moment is CaptureRequestData) {
                    // Reference files are published only when they are kept; otherwise they were
                    // already deleted above.
                    if (isSaveOriginPanorama) {
                        referenceImg?.forEach {
                            val convertPath =
                                CameraMediaHelper.getInstance().publishMediaFile(
                                    activity, it, FilePathUtils.Type.IMAGE, null
                                )
                            a4_2.n(
                                "CameraActivityKt",
                                "onMomentFileResult: convertPath = $convertPath, updateBroadcastAlbumUtilsListener = ${activity.fragmentProvider}"
                            )
                            activity.fragmentProvider?.onSaved(convertPath!!)
                        }
                    }
                    val resultPath = CameraMediaHelper.getInstance().publishMediaFile(
                        activity, path, FilePathUtils.Type.IMAGE, null
                    )
                    a4_2.n("CameraActivityKt", "onMomentFileResult: resultPath = $resultPath")
                    activity.fragmentProvider?.onSaved(resultPath!!)
                    activity.runOnUiThread(SaveVideoRunnable(activity, resultPath, 2))
                }
            }


            a4_2.n("CameraActivityKt", "onMomentFileResult: X")
        }
    }

    open fun cancel() {
        // The queue keeps its commands, so a later start resumes at the current head; cancelled is
        // never reset in this class.
        cancelled = true
        handler.removeCallbacksAndMessages(null)
        running = false

        cameraHost?.let { host ->
            a4_2.n("CameraActivityKt", "onMomentCancel: E")
            with(host.activity) {
                countdownText.visibility = View.GONE
                PreferencesUtils.putBooleanPref(this, "IS_QUERY_BATTERY", true)
                host.refreshBottomView()

                // Only an active recording is stopped and marked as interrupted before refocusing;
                // the finish path just clears the flag.
                if (isRecording2) {
                    isRecording2 = false
                    setRecordingState(false)
                    setRecordingInterrupt(true)
                    focus()
                }

                mCameraPresenter.momentActive = false

                CameraSettingsHolder.getInstance().setExpanded(false)
                // Runs again after moment mode and the settings panel are reset, so the bottom
                // view shows the final state.
                host.refreshBottomView()
            }
            a4_2.n("CameraActivityKt", "onMomentCancel: X")
        }
    }

}
