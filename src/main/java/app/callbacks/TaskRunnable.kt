/*
 * Runs one deferred action, chosen by an integer code, against a target object that run() casts to
 * the type that code expects. Each instance pairs a target with a code, and run() dispatches on
 * the code alone, so a mismatched pair throws ClassCastException when the action runs. The actions
 * cover releasing GL program and texture handles, refreshing a menu, a double-press exit check,
 * focusing an edit field, queueing camera and record handler messages, toggling or hiding views,
 * and laying out the remote-control motion panel.
 */
package app.callbacks

import android.opengl.GLES20
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.jalsanor.gopro.R
import com.jalsanor.gopro.activity.GoproHomeActivity
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.MyGridLineView
import com.velronor.moudle.camera.view.TimeShowBar
import com.velronor.remote.R as RemoteR
import com.velronor.remote.remoteactivity.GoproRemoteActivity
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager
import app.media4.AppManager
import app.media4.FrameBuilder
import app.media4.GimbalSettingsHelper
import app.media4.RecordStateManager
import app.core.AppConfig
import app.camera.ui.CameraMethodGuideFragment
import app.bluetooth2.BleScannerHolder
import app.click.TimerActionTask
import com.velronor.moudle.camera.CameraController
import com.velronor.moudle.camera.RecordController
import com.velronor.moudle.camera.TrackController
import android.view.ViewGroup.MarginLayoutParams as ConstraintMarginParams
import render.YuvRenderer
import render.MeshBuilder

/**
 * The class holds no state besides the two constructor values, so running one instance again
 * repeats the same action on the same target.
 */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : Runnable {

    /**
     * Dispatches on type with no default cast check: every code not listed below reaches the else
     * branch.
     */
    override fun run() {
        when (type) {
            // Code 1 calls GLES20, so it must run on a thread where the renderer's GL context is
            // current.
            1 -> {
                val yuvRenderer = target as YuvRenderer
                val mesh: MeshBuilder = yuvRenderer.mesh
                // A zero programId means nothing is allocated, so a second run of this action
                // deletes nothing.
                if (mesh.programId != 0) {
                    val textureId = mesh.textureId
                    if (textureId != null) {
                        // Deletes three texture names read from the array starting at index 0,
                        // then clears the array reference so it is not deleted again.
                        GLES20.glDeleteTextures(3, textureId, 0)
                        mesh.textureId = null
                    }
                    GLES20.glDeleteProgram(mesh.programId)
                    mesh.programId = 0
                }
            }

            2 -> {
                val componentActivity = target as ComponentActivity
                componentActivity.invalidateOptionsMenu()
            }

            11 -> {
                val homeActivity = target as GoproHomeActivity
                // Code 11 shows a tip on the first press and exits on a second press within 2000
                // ms. Example: lastUpdateTime 7000 and now 10000 gives 3000 > 2000, so the tip
                // shows and lastUpdateTime becomes 10000; a press at 11500 gives 1500, so the app
                // exits.
                if (System.currentTimeMillis() - homeActivity.lastUpdateTime > 2000L) {
                    MediaFileUtils.logSettings.showTip(homeActivity.currentActivity,
                        R.string.HH_Public_AppSlideTips)
                    homeActivity.lastUpdateTime = System.currentTimeMillis()
                } else {
                    AppManager.getInstance()
                    AppManager.exitApp(homeActivity.currentActivity)
                }
            }

            12 -> {
                val editText = target as EditText
                editText.requestFocus()
                // The follow-up runnable is posted rather than run inline, so it runs after the
                // focus request and any work already queued on the view.
                editText.post(androidx.core.view.b0_2(2, editText))
            }

            20 -> {
                val cameraController = target as CameraController
                // Code 20 stores frame code 103 with both arguments 0 as the pending payload
                // before the message that presumably consumes it is sent.
                cameraController.pendingBytes = FrameBuilder.buildFrameCode103(0, 0)
                val handler = cameraController.handler
                // Removing any queued 16000 message first leaves at most one pending, so repeated
                // runs do not stack duplicate sends.
                handler.removeMessages(16000)
                handler.sendEmptyMessage(16000)
            }

            21 -> {
                val recordController = target as RecordController
                // Code 21 resets the shared record state before anything else, whether or not
                // recording had started.
                RecordStateManager.getInstance().reset()
                if (recordController.started) {
                    // Work mode 3 is applied only when the controller reports it had started.
                    GimbalSettingsHelper
                        .applyWorkMode(recordController.context, 3)
                }
                // The safe call skips clearing when no device is current; a null token passed to
                // removeMessages removes all of that handler's callbacks and messages.
                BleScannerHolder.instance.currentDevice?.removeMessages(null)

                val recordMsg = recordController.uiHandler.obtainMessage()
                recordMsg.what = 400
                recordController.uiHandler.sendMessageDelayed(recordMsg, 100)

                // A second Message is obtained because one already queued cannot be sent again, so
                // code 400 fires twice: at 100 ms and at 1500 ms.
                val recordMsg2 = recordController.uiHandler.obtainMessage()
                recordMsg2.what = 400
                recordController.uiHandler.sendMessageDelayed(recordMsg2, 1500)
            }

            22 -> {
                val trackController = target as TrackController
                trackController.stopTracking()
            }

            23 -> {
                val textView = target as TextView
                textView.visibility = View.GONE
            }

            24 -> {
                val guideFragment = target as CameraMethodGuideFragment
                if (guideFragment.viewCreated) {
                    guideFragment.updateBubbleLocation(guideFragment.currentId)
                }
            }

            25 -> {
                val cameraMomentView = target as CameraMomentView
                // Code 25 casts the shared config value to OrientationType, which throws if it
                // holds anything else.
                val type = AppConfig.getInstance().value as OrientationType
                // Both portrait orientations rotate the view by 270; every other orientation,
                // landscape included, resets it to 0.
                if (type == OrientationType.PORTRAIT || type == OrientationType.REVERSE_PORTRAIT) {
                    cameraMomentView.applyRotation(270)
                } else {
                    cameraMomentView.applyRotation(0)
                }
            }

            26 -> {
                val gridLineView = target as MyGridLineView
                gridLineView.requestLayout()
            }

            27 -> {
                val timerActionTask = target as TimerActionTask
                val timeShowBar = timerActionTask.target as TimeShowBar
                // Code 27 treats INVISIBLE the same as GONE, so either becomes VISIBLE, and
                // VISIBLE becomes GONE.
                timeShowBar.barParent.visibility =
                    if (timeShowBar.barParent.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }

            28 -> {
                val homeActivity = target as GoproRemoteActivity
                // Code 28 reads the three heights before changing any visibility below, so they
                // reflect the layout as it stood when this ran.
                val pcMotionControlPayHeight = homeActivity.deviceInfoView.height
                val pcMotionControlGuideHeight = homeActivity.motionPanel.height
                val remoteViewHeight = homeActivity.bottomPanel.height
                UiAudioHelper.getInstance()
                val screen = UiAudioHelper.getScreenHeight(homeActivity.currentActivity)
                val spaceHeight = screen - pcMotionControlPayHeight - remoteViewHeight
                // Example: screen 2000, device info 600 and bottom panel 700 leave 700; a motion
                // panel of 500 needs more than 580, so showGuide is true.
                val showGuide = spaceHeight > pcMotionControlGuideHeight + 80

                // The top margin is 20 dp on a wide screen and 80 dp otherwise, converted to
                // pixels before assignment.
                val pcMotionControlPayGuideMargin = if (homeActivity.isWideScreen()) 20 else 80
                val payLayoutParams = homeActivity.deviceInfoView.layoutParams as ConstraintMarginParams
                UiAudioHelper.getInstance()
                payLayoutParams.topMargin =
                    UiAudioHelper.dpToPx(homeActivity, pcMotionControlPayGuideMargin)
                homeActivity.deviceInfoView.layoutParams = payLayoutParams
                homeActivity.deviceInfoView.children.setDeviceImage(RemoteR.mipmap.img_single_product_gopro_clip)
                homeActivity.titleText.setText(RemoteR.string.HH_RemoteControl_ForceMobile)
                homeActivity.hintText.setText(RemoteR.string.HH_RemoteControl_Tips_MotionControl)

                homeActivity.hintText.visibility = View.VISIBLE
                homeActivity.deviceInfoView.visibility = View.VISIBLE
                homeActivity.selectModePanel.visibility = View.INVISIBLE
                homeActivity.joystickPanel.visibility = View.INVISIBLE

                homeActivity.motionPanel.visibility = View.VISIBLE

                homeActivity.bottomPanel.visibility = View.VISIBLE
                // The open-camera button is hidden unconditionally and shown again below only when
                // showOpenCamera is set.
                homeActivity.openCameraButton.visibility = View.GONE
                homeActivity.setTimelapseVisible(false)
                val payGuideMarginStart =
                    (homeActivity.anchorView.layoutParams as ConstraintMarginParams).marginStart
                val layoutParams =
                    homeActivity.joystickView.layoutParams as ConstraintMarginParams
                // Both side margins of the joystick are copied from the anchor's start margin, and
                // layoutParams is reassigned only when they differ, which avoids requesting a
                // layout when nothing changed.
                if (payGuideMarginStart != layoutParams.marginStart) {
                    layoutParams.marginStart = payGuideMarginStart
                    layoutParams.marginEnd = payGuideMarginStart
                    homeActivity.joystickView.layoutParams = layoutParams
                }
                if (homeActivity.showOpenCamera) {
                    homeActivity.openCameraButton.visibility = View.VISIBLE
                }

                // The bottom panel gets a 15 dp bottom margin only when the guide fits; otherwise
                // its existing margin is left as it was.
                if (showGuide) {
                    val remoteLayoutParams = homeActivity.bottomPanel.layoutParams as ConstraintMarginParams
                    UiAudioHelper.getInstance()
                    remoteLayoutParams.bottomMargin =
                        UiAudioHelper.dpToPxFloat(homeActivity, 15f)
                    homeActivity.bottomPanel.layoutParams = remoteLayoutParams
                }

                homeActivity.alertText.visibility = View.GONE
            }

            else -> {
                // Every type outside 0 to 28 lands here and is cast to TimerHolder.
                val tutorialDownloadTask = target as TimerHolder
                // The manager is cast to GimbalUpgradeManager, so a TimerHolder holding any other
                // manager throws here before the toast.
                val anyObj = tutorialDownloadTask.manager
                val gupManager = anyObj as GimbalUpgradeManager
                ToastUtils.showToast(gupManager.homeActivity, 1, "Ble is Upgrading")
            }
        }
    }
}
