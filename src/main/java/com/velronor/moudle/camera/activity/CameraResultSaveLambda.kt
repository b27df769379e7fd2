/*
 * Finishes a capture on the activity by clearing the processing and recording state, then either
 * showing the saved result or rescheduling work through the activity's handler. It then restores
 * the overlay panels and deletes the files listed in bilocationImageInfoList. All of this happens
 * in one invoke call.
 */
package com.velronor.moudle.camera.activity

import com.calvetec.hohempro.baselib.utils.FileUtils

/**
 * Lambda to handle camera result/save and UI restoration.
 */
class CameraResultSaveLambda(
    private val activity: CameraActivityKt,
    private val output: String?,
    private val resultPath: String?,
    private val bilocationImageInfoList: List<String>
) {
    operator fun invoke() {
        // Recording flags are cleared before either branch, so updateViewState below sees
        // isRecording2 as false.
        activity.isRecording2 = false
        activity.cameraConfig.isProcessing = false
        activity.setRecordingState(false)

        // The preview branch needs both output and resultPath to be non-null; if either is null,
        // the handler branch runs instead.
        if (output != null && resultPath != null) {
            activity.cameraSession?.reset()
            CameraActivityKt.showImagePreview(activity, resultPath)
            activity.mBottomView.updateViewState(activity.patternType, activity.isRecording2)
            activity.fragmentProvider?.onSaved(resultPath)
        } else {
            // Removing pending 3049 messages before sending one keeps this call from stacking
            // duplicates. The delayed task runs 20 ms later, and handler!! throws if the handler
            // is null.
            activity.handler!!.removeMessages(3049)
            activity.handler!!.sendEmptyMessage(3049)
            activity.handler!!.postDelayed(CameraActivityTask(21, activity), 20L)
        }

        activity.showZoomValueView()
        activity.showManualPanel()
        activity.showCameraParametersView()

        // Files are deleted in both branches, after the panels are shown again; an empty list
        // skips this.
        for (i in 0 until bilocationImageInfoList.size) {
            FileUtils.deleteFile(bilocationImageInfoList[i])
        }
    }
}
