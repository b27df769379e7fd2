/*
 * Runs one of a fixed set of camera-screen actions, chosen by taskId, against a single
 * CameraActivityKt. Each instance is bound to one activity and one id, and run() branches on that
 * id to read or change the activity's views, presenter, config and handler. Most branches touch
 * views, so the task has to run on the main thread. Branch 0 is the exception: it sleeps first and
 * then posts branch 7 to the UI thread itself through runOnUiThread. Ids outside 0–28 fall through
 * to the recording branch.
 */
package com.velronor.moudle.camera.activity

import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.SmartHitchcockState
import com.velronor.moudle.camera.view.CameraBottomTask
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.camera.view.ResolutionFpsView
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import logging.PreferencesUtils
import app.moment.BaseMoment
import app.moment.CaptureRequestData

class CameraActivityTask : Runnable {
    @JvmField
    val taskId: Int
    @JvmField
    val cameraActivity: CameraActivityKt

    /**
     * This constructor always builds task 5, which only reads mCameraLeftView.
     */
    constructor(cameraActivityKt: CameraActivityKt, isFinishing: Boolean) {
        this.taskId = 5
        this.cameraActivity = cameraActivityKt
    }

    /**
     * General form: taskId picks the branch. Ids 0–28 have their own cases, and any other value
     * runs the recording branch.
     */
    constructor(taskId: Int, cameraActivityKt: CameraActivityKt) {
        this.taskId = taskId
        this.cameraActivity = cameraActivityKt
    }

    /**
     * When an object implementing interface `Runnable` is used
     * to create a thread, starting the thread causes the object's
     * `run` method to be called in that separately executing
     * thread.
     *
     *
     * The general contract of the method `run` is that it may
     * take any action whatsoever.
     *
     * @see Thread.run
     */
    override fun run() {
        when (this.taskId) {
            0 -> {
                try {
                    // Blocks the calling thread for 10 seconds before checking, so this branch
                    // must not run on the main thread. An interruption lands in the empty catch
                    // and skips the check.
                    Thread.sleep(10000)
                    val controller = cameraActivity.menuController
                    // Task 7 is posted only when the menu controller exists and its device list is
                    // still empty after the wait. Task 7 calls showNotFound on the UI thread.
                    if (controller != null && controller.mDevices.size <= 0)
                        cameraActivity.runOnUiThread(
                            CameraActivityTask(
                                7,
                                cameraActivity
                            )
                        )
                } catch (e: Exception) {
                }
            }

            1 -> {
                val view: ResolutionFpsView = cameraActivity.mResolutionFpsView
                var xx = 0f
                // A rotated view with a known size is shifted by half its height minus half its
                // width. For width 400 and height 100 that is 50 - 200 = -150, and integer
                // division drops halves. Zero rotation or an unmeasured size resets translationX
                // to 0.
                if (view.getRotation() != 0f && view.getWidth() > 0 && view.getHeight() > 0) {
                    xx = (view.getHeight() / 2 - view.getWidth() / 2).toFloat()
                }
                view.translationX = xx
            }

            // Nothing to do
            2 -> {}
            3 -> {
                val view: View? = cameraActivity.gestureSelectionContainer
                if (view != null) {
                    Log.d("CameraActivityKt", "rotation=" + view.getRotation())
                    // Rotation 0 selects the landscape popup layout and a fixed shift of three
                    // times the dp_1 dimension. Any other rotation selects the portrait layout.
                    if (view.getRotation() == 0f) {
                        val popup: GestureSelectionPopupView? =
                            cameraActivity.gestureSelectionPopup
                        popup?.adjustLandscapeLayout()

                        val dp30: Int = cameraActivity.getResources()
                            .getDimensionPixelSize(R.dimen.dp_1) * 3
                        view.translationX = dp30.toFloat()
                    } else {
                        val popup: GestureSelectionPopupView? =
                            cameraActivity.gestureSelectionPopup
                        popup?.adjustPortraitLayout()
                        if (view.getWidth() > 0 && view.getHeight() > 0) {
                            // For width 300 and height 100 the offset is 150 - 50 = 100, so the
                            // container moves 100 px left. If the size is not yet measured, the
                            // previous translation is kept.
                            val offset: Int = (view.getWidth() / 2 - view.getHeight() / 2)
                            view.translationX = (-offset).toFloat()
                        }
                    }
                }
            }

            4 -> {
                val view: View? = cameraActivity.mExposureBarParent
                if (view != null) {
                    Log.d("CameraActivityKt", "rotation=" + view.getRotation())
                    // The QR popup's height becomes 3.34 times the dp_100 dimension at rotation 0
                    // and 6.68 times otherwise. For a dp_100 of 300 px, that gives 1002 px or 2004
                    // px.
                    if (view.getRotation() == 0f) {
                        val qrcodePopupView: View? = cameraActivity.qrcodePopupView
                        if (qrcodePopupView != null) {
                            val dimension: Int =
                                qrcodePopupView.getResources().getDimensionPixelSize(R.dimen.dp_100)
                            qrcodePopupView.getLayoutParams().height = (dimension * 3.34).toInt()
                        }

                        // If the params are not FrameLayout params, the cast yields null and the
                        // gravity step is skipped.
                        val params: FrameLayout.LayoutParams? =
                            qrcodePopupView
                                ?.getLayoutParams() as? FrameLayout.LayoutParams
                        if (params != null) {
                            params.gravity = Gravity.CENTER
                        }

                        // Setting the layout params again makes the view request a new layout,
                        // which applies the height changed in place above.
                        qrcodePopupView?.setLayoutParams(params)
                    } else {
                        val qrcodePopupView: View? = cameraActivity.qrcodePopupView
                        if (qrcodePopupView != null) {
                            val dimension: Int =
                                qrcodePopupView.getResources().getDimensionPixelSize(R.dimen.dp_100)
                            qrcodePopupView.getLayoutParams().height = (dimension * 6.68).toInt()
                        }

                        val params: FrameLayout.LayoutParams? =
                            qrcodePopupView
                                ?.getLayoutParams() as? FrameLayout.LayoutParams
                        if (params != null) {
                            params.gravity = -1
                        }

                        qrcodePopupView?.setLayoutParams(params)
                    }
                }
            }

            // Only verifies that the left view has been initialised
            5 -> cameraActivity.mCameraLeftView
            6 -> {
                // Resets zoom to 1.0 through the presenter, then refreshes the zoom indicator so
                // it shows the new ratio.
                cameraActivity.mCameraPresenter.setZoomRatio(1.0f, false)
                cameraActivity.updateZoomView()
            }

            // menuController!! throws when the controller is null. The empty catch swallows that,
            // along with anything thrown by showNotFound.
            7 -> try {
                cameraActivity.menuController!!.showNotFound()
            } catch (e: Exception) {
            }

            8 -> cameraActivity.initCameraUiInfo()
            9 -> {
                run {
                    // Only verifies that the surface container has been initialised
                    cameraActivity.mSurfaceContainer
                    val screenWidth: Int = cameraActivity.mPreviewTouchArea.getWidth()
                    val screenHeight: Int = cameraActivity.mPreviewTouchArea.getHeight()
                    if (screenWidth > 0 && screenHeight > 0) {
                        cameraActivity.focusOnPoint(
                            screenWidth / 2.0f,
                            screenHeight / 2.0f
                        )
                    }
                }
            }

            10 -> {
                val presenter = cameraActivity.mCameraPresenter
                // The control check, the isReleasing check and closeCamera all run under
                // presenter.lock, so they can't interleave with other code that synchronizes on
                // the same lock.
                synchronized(presenter.lock) {
                    val control = presenter.cameraControl
                    if (control != null && !presenter.isReleasing) {
                        control.closeCamera()
                    }
                }
            }

            // Same state change as branch 26. The !! throws when intelligenceZoomView is null.
            11 -> cameraActivity.intelligenceZoomView!!
                .setSmartHitchcockState(SmartHitchcockState.START_SELECT_TARGET)

            // Same steps as branch 28: resets the smart-Hitchcock state, shows its view and makes
            // the zoom value visible again.
            12 -> {
                cameraActivity.resetSmartHitchcock()
                cameraActivity.showAIsmartHitchcockView()
                cameraActivity.zoomValueView.visibility = View.VISIBLE
            }

            13 -> {
                // tipView must be present here, since !! throws if it is null, while
                // stepCounterView may be absent. The panorama flag in the config is cleared last.
                cameraActivity.tipView!!.visibility = View.GONE
                cameraActivity.stepCounterView?.visibility = View.GONE
                cameraActivity.hideFocusView()
                cameraActivity.cameraConfig.panoramaActive = false
            }

            // Uses the application context, so the toast holds no reference to the activity.
            14 -> Toast.makeText(
                cameraActivity.getApplicationContext(),
                R.string.HH_Camera_Tips_OpenLensFailed,
                Toast.LENGTH_SHORT
            ).show()

            15 -> ColorPaintParams.getInstance().showTip(
                cameraActivity, R.string.video_recording_failed,
                cameraActivity.counter
            )

            16 -> {
                cameraActivity.showAIsmartHitchcockView()
                // Time-lapse leaves the time bar's visibility unchanged, but start() is still
                // called for every pattern.
                if (cameraActivity.patternType !== PatternType.TIME_LAPSE) {
                    val view: View? = cameraActivity.timeShowBar
                    view?.visibility = View.VISIBLE
                }
                cameraActivity.timeShowBar?.start()
            }

            17 -> {
                // The presenter's lens facing is turned into an index, stored under
                // KEY_CAMERA_LENS_TYPE and mirrored into the settings view, and only then is the
                // zoom info rebuilt.
                val facing: Int = CameraActivityKt.lensFacingIndex(cameraActivity.mCameraPresenter.lensFacing)
                PreferencesUtils.putIntPref(cameraActivity, facing, "KEY_CAMERA_LENS_TYPE")
                cameraActivity.settingsView!!.setCameraLensSelect(facing)
                // Only verifies that the presenter has been initialised
                cameraActivity.mCameraPresenter
                cameraActivity.initZoomInfo()
            }

            18 -> {
                cameraActivity.fadePreviewOcclusion()
                cameraActivity.mCameraPatternView.setPatternType(cameraActivity.patternType)
                // The resolution label and the slow-motion label are both refreshed from the same
                // custom size reported by the presenter.
                cameraActivity.updateResolutionFps(cameraActivity.mCameraPresenter.getCustomSize())
                cameraActivity.updateSlowMotionFps(cameraActivity.mCameraPresenter.getCustomSize())

                val flashMode = cameraActivity.mCameraPresenter.currentFlashMode()
                // The flash icon is redrawn only when the presenter's flash mode differs from the
                // stored flashMode.
                if (flashMode !== cameraActivity.cameraConfig.flashMode) {
                    cameraActivity.cameraConfig.flashMode = flashMode
                    cameraActivity.updateFlashIcon(false)
                }
            }

            19 -> cameraActivity.openFaceRecognition()
            20 -> {
                // Starts the capture counter for the current pattern with 3000. It then replaces
                // any pending message 3071 with one new message carrying false, due in 4000 ms.
                // Removing first keeps at most one such message queued.
                cameraActivity.captureCounter!!
                    .startPattern(cameraActivity.patternType, 3000)
                cameraActivity.handler!!.removeMessages(3071)
                val message: Message =
                    cameraActivity.handler!!.obtainMessage(3071, false)
                cameraActivity.handler!!.sendMessageDelayed(message, 4000)
            }

            21 -> {
                // A failed splice resets the session. If the bilocation view exists, it is marked
                // stopped and its count refreshed before the failure tip shows.
                cameraActivity.cameraSession?.reset()
                if (cameraActivity.bilocationView != null) {
                    cameraActivity.bilocationView!!.isBilocationStart = false
                    cameraActivity.bilocationView!!.updateCountVisibility()
                }
                ColorPaintParams.getInstance().showTip(
                    cameraActivity, R.string.HH_Camera_Pano_SpliceFail,
                    cameraActivity.counter
                )
            }

            22 -> {
                // Shows the same failure tip as branch 21, but this path also clears both
                // recording flags before resetting the session.
                cameraActivity.isRecording2 = false
                cameraActivity.setRecordingState(false)
                cameraActivity.cameraSession?.reset()
                ColorPaintParams.getInstance().showTip(
                    cameraActivity, R.string.HH_Camera_Pano_SpliceFail,
                    cameraActivity.counter
                )
            }

            23 -> {
                // Photo mode captures at once. Otherwise flashSupported picks focus() or
                // startFocus(), and cameraController!! throws if the controller is null.
                if (cameraActivity.mCameraPresenter.cameraMode.isPhotoMode()) {
                    cameraActivity.takePicture()
                } else if (cameraActivity.cameraConfig.flashSupported) {
                    cameraActivity.focus()
                    cameraActivity.cameraController!!.refreshState()
                } else {
                    cameraActivity.startFocus()
                    cameraActivity.cameraController!!.refreshState()
                }
            }

            24 -> {
                // The panorama tip and step counter appear only when the controller's moment is a
                // CaptureRequestData. The counter's maximum is its step count, and the current
                // index restarts at 0.
                if (cameraActivity.patternType === PatternType.PANORAMA) {
                    val param: BaseMoment? = cameraActivity.cameraController!!
                        .moment as BaseMoment?
                    if (param is CaptureRequestData) {
                        val tip: Int =
                            R.string.HH_Camera_Tips_PanoProgress
                        cameraActivity.tipView!!.setContent(tip)
                        cameraActivity.tipView!!.visibility =
                            View.VISIBLE

                        val max: Int = param.getStepCount()
                        cameraActivity.stepCounterView!!.maxIndex = max
                        cameraActivity.setCurrentStepIndex(0)
                        cameraActivity.stepCounterView!!.visibility =
                            View.VISIBLE
                    }
                }
                // Runs for every pattern, so the bottom bar always reflects the current pattern
                // and recording flag.
                cameraActivity.mBottomView.updateViewState(
                    cameraActivity.patternType,
                    cameraActivity.isRecording2
                )
            }

            25 -> {
                // Same focus choice as branch 23 in non-photo mode. The time bar is hidden after
                // focus(), or made visible after startFocus() unless the pattern is time-lapse.
                if (cameraActivity.cameraConfig.flashSupported) {
                    cameraActivity.focus()
                    cameraActivity.hideTimeShowBar()
                } else {
                    cameraActivity.startFocus()
                    if (cameraActivity.patternType !== PatternType.TIME_LAPSE) {
                        val view: View? = cameraActivity.timeShowBar
                        view?.visibility = View.VISIBLE
                    }
                }
            }

            26 -> {
                cameraActivity.intelligenceZoomView!!
                    .setSmartHitchcockState(SmartHitchcockState.START_SELECT_TARGET)
            }

            27 -> {
                // The selection animation is hidden before the state moves to
                // FINISH_SELECT_TARGET.
                cameraActivity.hideObjectSelectAnimation()
                cameraActivity.intelligenceZoomView!!
                    .setSmartHitchcockState(SmartHitchcockState.FINISH_SELECT_TARGET)
            }

            28 -> {
                cameraActivity.resetSmartHitchcock()
                cameraActivity.showAIsmartHitchcockView()
                cameraActivity.zoomValueView.visibility = View.VISIBLE
            }

            else -> if (cameraActivity.isRecording2) {
                // Reached for any taskId outside 0–28, and acts only while isRecording2 is true.
                // When this task runs on the main thread, the posted CameraBottomTask 1 runs on a
                // later loop turn, after setRecordingUi(true) below has returned.
                val bottomView: CameraBottomView = cameraActivity.mBottomView
                bottomView.post(
                    CameraBottomTask(
                        bottomView, 1
                    )
                )
                cameraActivity.setRecordingUi(true)
            }
        }
    }
}
