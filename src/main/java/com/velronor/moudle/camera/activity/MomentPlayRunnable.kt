/*
 * Opens the moment-play dialog for a captured file's path, with mode choosing the setup and the
 * listener. Mode 0 first sends a short command to the BLE scanner and passes a DeviceHelper. Any
 * other mode hides the left and bottom camera views and passes a TaskDispatcher cast to
 * PreviewActionListener.
 */
package com.velronor.moudle.camera.activity

import app.bluetooth2.BleScannerHolder
import app.bluetooth2.DeviceHelper
import com.calvetec.camera2.camera.CaptureFile
import app.hybrid.TaskDispatcher
import app.util.AppHelper
import preview.PreviewActionListener

class MomentPlayRunnable(
    private val activity: CameraActivityKt,
    private val camera: CaptureFile,
    private val mode: Int
) : Runnable {

    override fun run() {
        val camera = this.camera
        val cameraActivity = this.activity
        when (mode) {
            0 -> {
                val instance = BleScannerHolder.instance
                // The command is sent only while the scanner reports a connection, but the dialog
                // opens either way.
                if (instance.isConnected) {
                    instance.sendMessage(
                        AppHelper.buildShortCommand()
                    )
                }
                val momentPlayView = cameraActivity.mMomentPlayView
                momentPlayView.showMomentPlayDialog(
                    camera.filePath,
                    DeviceHelper(
                        6,
                        cameraActivity, camera
                    )
                )
            }
            else -> {
                cameraActivity.hideCameraLeftView()
                cameraActivity.hideBottomView()
                cameraActivity.mMomentPlayView.showMomentPlayDialog(
                    camera.filePath,
                    TaskDispatcher(
                        6,
                        cameraActivity, camera, false
                    ) as PreviewActionListener
                )
            }
        }
    }
}
