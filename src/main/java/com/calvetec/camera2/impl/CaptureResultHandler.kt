/*
 * Routes a finished capture file to the camera activity, based on whether the file is a picture or
 * a video, whether the camera is mirrored, and the active pattern type. Most branches end by
 * handing work to the activity's handler, the UI thread, a coroutine on the IO dispatcher or the
 * task dispatcher, so the actual saving and merging happen after this method returns. The muted
 * flag and pattern type are read once at entry, and some later tests use those snapshots while
 * others read the activity again. Paths that run to the end clear cameraConfig.handlingResult; the
 * early returns leave it unchanged.
 */
package com.calvetec.camera2.impl

import android.os.Message
import android.util.Log
import androidx.lifecycle.lifecycleScope
import callback.CompositeCallback
import com.google.android.gms.internal.measurement.a4_2.n as debug
import com.google.android.gms.internal.measurement.a4_2.L as info
import com.google.android.gms.internal.measurement.a4_2.Y as warn
import com.google.firebase.messaging.r_2
import com.velronor.moudle.camera.activity.CameraActivityTask
import com.velronor.moudle.camera.activity.SaveVideoRunnable
import com.velronor.moudle.camera.activity.DismissMomentPlayLambda
import com.velronor.moudle.camera.activity.MomentPlayRunnable
import com.velronor.moudle.camera.activity.PictureResultRunnable
import com.velronor.moudle.camera.activity.savePictureToWebRtcCoroutine
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.imp.GestureFaceObjectType
import com.calvetec.camera2.bean.PanoramaType
import com.calvetec.camera2.camera.CaptureFile
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import task.TaskDispatcher
import app.camera.Logger2
import logging.ConfigHolderLog
import media.MergeTask
import app.moment.CaptureRequestData
import org.slf4j.helpers.c
import logging.PreferencesUtils
import app.camera2.CameraSettingsHolder
import app.bluetooth2.TaskRunner
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CaptureResultHandler(val presenter: CameraPresenter) {

    fun handleCaptureFile(captureFile: CaptureFile) {
        // Only the panorama picture path sets this to false, when the path is null or already
        // collected; it is passed on with the result.
        var handled = true
        val presenter = presenter
        warn("CameraPresenterImpl", "onCaptureResult: captureFile arrived!")
        val activityKt = presenter.cameraActivity
        // Without an activity there is nowhere to deliver the file, so it is dropped.
        if (activityKt == null) {
            return
        }

        debug(
            "CameraActivityKt",
            "onCameraFileResult: E mPatternType = ${activityKt.patternType}"
        )
        val fileType = captureFile.type
        val filePath = captureFile.filePath
        // Snapshots taken before any asynchronous work, so later checks that use them see the
        // state at arrival.
        val localIsRecordingInterrupt: Boolean = activityKt.isMuted
        val localPatternType: PatternType = activityKt.patternType
        debug(
            "CameraActivityKt",
            "onCameraFileResult: mIsRecordingInterrupt = $localIsRecordingInterrupt, captureFile = $captureFile"
        )
        // Any moment playback view is dismissed on the main thread for every file type.
        activityKt.lifecycleScope.launch(Dispatchers.Main) {
            DismissMomentPlayLambda(activityKt)()
        }
        // When mirrored, a picture is only saved through the coroutine and nothing else here runs
        // for it.
        if (activityKt.cameraConfig.mirrored) {
            if (fileType == "picture") {
                val picturePath = filePath!!
                CoroutineScope(Dispatchers.IO).launch {
                    savePictureToWebRtcCoroutine(activityKt, picturePath)
                }
                return
            }
            val tssShotGroup = activityKt.solneNixShotGroup
            // A video fills the storyboard slot at mCurrentIndex, then the group is saved and
            // playback is shown. An index at or past the end, or a missing group or storyboard
            // list, falls through to the normal video handling below.
            if (tssShotGroup?.storyboards == null) {
                Log.w(
                    "CameraActivityKt",
                    "onCameraFileResult: tssShotGroup? ${activityKt.solneNixShotGroup == null}"
                )
            } else {
                val currentIndex = activityKt.mCurrentIndex
                val storyboards = activityKt.solneNixShotGroup!!.storyboards!!
                if (currentIndex < storyboards.size) {
                    storyboards[currentIndex].videoPath = captureFile.filePath
                    activityKt.solneNixShotGroup?.saveToLocal()
                    activityKt.showSolneNixStylePlayback()
                    return
                }
                val size: Int = storyboards.size
            }
        }

        if ("video" == fileType) {
            activityKt.bottomHidden = false
            ConfigHolderLog.debugValue(
                "onCameraFileResult: isNormalPattern = ",
                "CameraActivityKt",
                activityKt.patternType.isNormalPattern()
            )
            if (activityKt.patternType.isNormalPattern()) {
                // Normal patterns other than the three time-lapse kinds get the
                // save-and-quick-playback path.
                if (localPatternType != PatternType.TIME_LAPSE && localPatternType != PatternType.TIME_WARP && localPatternType != PatternType.TIME_LAPSE_MOVING) {
                    activityKt.saveVideoFileAndShowQuickPlayback(localPatternType, captureFile)
                } else if (activityKt.patternType != PatternType.TIME_LAPSE && localPatternType != PatternType.TIME_WARP) {
                    activityKt.mMomentPlayView.setPatternType(activityKt.patternType)
                    captureFile.toString()
                    synchronized(Logger2::class.java) {}
                    activityKt.handler!!.post(
                        MomentPlayRunnable(
                            activityKt,
                            captureFile,
                            0
                        )
                    )
                } else {
                    activityKt.lifecycleScope.launch(Dispatchers.IO) {
                        activityKt.saveVideoFileDirectly(captureFile.filePath)
                    }
                }
            } else {
                val currentPatternType: PatternType = activityKt.patternType
                if (currentPatternType == PatternType.PANORAMA) {
                    // For a muted panorama the file goes to c.C and nothing else happens here.
                    if (activityKt.isMuted) {
                        c.C(activityKt.mContext, captureFile)
                        return
                    }
                    val momentController = activityKt.cameraController!!
                    val momentBase = momentController.moment
                    // The queued task and the controller reset happen only when the controller's
                    // moment is a CaptureRequestData.
                    if (momentBase is CaptureRequestData) {
                        activityKt.runOnUiThread(CameraActivityTask(13, activityKt))
                        TaskDispatcher.instance.addTask(TaskRunner(7, momentBase, filePath))
                        activityKt.cameraController!!.reset()
                    }
                } else if (currentPatternType.isSingleMerger()) {
                    // When the activity holds a presenter, Logger2.clear() runs and the method
                    // returns without saving the video.
                    if (activityKt.mPresenter != null) {
                        Logger2.clear()
                        return
                    }
                    if (activityKt.isMuted) {
                        activityKt.handleInterruptedVideo(captureFile.filePath)
                        return
                    }
                    // The recording flag is cleared before the save is posted, so it already reads
                    // false when the runnable runs.
                    activityKt.isRecording = false
                    activityKt.handler!!.post(
                        SaveVideoRunnable(
                            activityKt,
                            filePath,
                            0
                        )
                    )
                } else if (activityKt.patternType.isMultiMerger()) {
                    activityKt.handler!!
                        .post(r_2(localIsRecordingInterrupt, activityKt, captureFile))
                } else if (activityKt.isMuted) {
                    activityKt.handleInterruptedVideo(captureFile.filePath)
                } else {
                    debug("CameraActivityKt", "mergeMomentVideo: E")
                    val useAudio: Boolean =
                        PreferencesUtils.getBooleanPref(activityKt.mContext, "SOUND_STATE", true)
                    ConfigHolderLog.debugValue(
                        "mergeMomentVideo: useAudio = ",
                        "CameraActivityKt",
                        useAudio
                    )
                    if (useAudio) {
                        val momentBGM: String? = activityKt.mMomentPlayView.getMomentBGM()
                        val videoPath: String = captureFile.filePath
                        // Throws if the moment view has no background music while sound is on.
                        val audioPath: String = momentBGM!!
                        val outputPath: String = FilePathUtils.getInstance().createVideoFile(true).absolutePath
                        val mergeCallback = CompositeCallback(6, captureFile, activityKt)
                        debug("MomentMergeHelper", "merge: E")
                        val videoFile = File(videoPath)
                        val audioFile = File(audioPath)
                        // The merge is queued only when both inputs exist on disk. Otherwise the
                        // same callback gets the original video path with false, so success and
                        // failure finish through one place.
                        if (videoFile.exists() && audioFile.exists()) {
                            TaskDispatcher.instance.addTask(MergeTask(2, videoPath, audioFile, outputPath, mergeCallback))
                        } else {
                            mergeCallback.onMergeFinished(videoPath, false)
                        }
                        debug("MomentMergeHelper", "merge: X")
                    } else {
                        // Without audio there is no merge, and the captured file is played
                        // directly in mode 1.
                        activityKt.handler?.post(
                            MomentPlayRunnable(
                                activityKt,
                                captureFile,
                                1
                            )
                        )
                    }
                    debug("CameraActivityKt", "mergeMomentVideo: X")
                }
            }
        } else if ("picture" == fileType) {
            // Any pending message 3009 is dropped as soon as a picture arrives.
            activityKt.handler!!.removeMessages(3009)
            CameraSettingsHolder.getInstance().setExpanded(false)
            val currentPatternType: PatternType = activityKt.patternType
            // Bilocation and magic-clone panorama pictures go to the bilocation view; other
            // panoramas are collected into the moment's path list; all remaining patterns are
            // saved through the coroutine.
            if (currentPatternType != PatternType.BILOCATION) {
                if (currentPatternType == PatternType.PANORAMA) {
                    debug(
                        "CameraActivityKt",
                        "onCameraFileResult: panoramaType = ${activityKt.cameraConfig
                            .panoramaType}"
                    )
                    if (activityKt.cameraConfig.panoramaType == PanoramaType.MAGIC_CLONE) {
                        // The UI is refreshed only when the view's onImageCaptured returns true.
                        if (activityKt.bilocationView!!.onImageCaptured(filePath)) {
                            activityKt.lifecycleScope.launch(Dispatchers.Main) {
                                activityKt.updateUiForPattern()
                            }
                        }
                    } else {
                        val momentController = activityKt.cameraController!!
                        val momentBase = momentController.moment
                        if (momentBase is CaptureRequestData) {
                            val data: CaptureRequestData = momentBase
                            val pathList = data.pathList
                            info("PanoramaMoment",
                                "handlePictures: E current pathList size = ${pathList.size}; current path = $filePath"
                            )
                            if (filePath == null) {
                                warn("PanoramaMoment", "handlePictures: picturePath is null, return")
                                handled = false
                            } else if (!pathList.contains(filePath)) {
                                pathList.add(filePath)
                                if (pathList.size == data.expectedCount) {
                                    data.finishCapture()
                                    data.mergePictures(pathList)
                                }
                                debug("PanoramaMoment", "handlePictures: X")
                            } else {
                                warn("PanoramaMoment", "handlePictures: picturePath is already exist, return")
                                handled = false
                            }
                            // Runs for accepted and rejected paths alike; the UI receives the
                            // handled flag and the current list size.
                            activityKt.runOnUiThread(
                                PictureResultRunnable(
                                    handled,
                                    data.pathList.size,
                                    momentBase,
                                    activityKt
                                )
                            )
                        }
                    }
                } else {
                    val picturePath = filePath!!
                    CoroutineScope(Dispatchers.IO).launch {
                        savePictureToWebRtcCoroutine(activityKt, picturePath)
                    }
                }
            } else {
                activityKt.bilocationView!!.onImageCaptured(filePath)
            }

            // In gesture mode any queued message 3020 is replaced by one carrying TRUE, delivered
            // 50 ms later, and then cancelPendingMessage runs.
            if (activityKt.gestureFaceObjectType == GestureFaceObjectType.GESTURE) {
                activityKt.handler!!.removeMessages(3020)
                val message: Message = activityKt.handler!!.obtainMessage()
                message.obj = java.lang.Boolean.TRUE
                message.what = 3020
                activityKt.handler!!.sendMessageDelayed(message, 50L)
                activityKt.cancelPendingMessage()
            }

        } else {
            warn("CameraActivityKt", "onCameraFileResult: unknown file type")
        }
        // Reached by every picture, video or unknown-type path that did not return early.
        activityKt.cameraConfig.handlingResult = false
        debug("CameraActivityKt", "onCameraFileResult: X")
    }

}
