package com.velronor.moudle.camera.activity

import app.bluetooth2.BleScannerHolder
import com.velronor.camera.fragment.guides.V3BeginnerGuideStep
import com.velronor.moudle.camera.view.CameraStateListener
import app.util.AppHelper
import app.camera2.CameraSettingsHolder

class BeginnerGuideListener(val activity: CameraActivityKt) : CameraStateListener {
    fun onGuideStepChanged(
        step: V3BeginnerGuideStep,
        active: Boolean
    ) {
        val pre = activity
        // The photo step shoots a picture; any other active step starts recording; an inactive
        // step restores the pattern and recording UI.
        if (step == V3BeginnerGuideStep.STEP4_TAKE_PHOTO) {
            pre.onClickBtnPhotograph()
        } else if (active) {
            pre.resetCameraControls()
            pre.startVideoRecordOperation()
        } else {
            //重置参数
            pre.resetPatternState()
            pre.isRecording2 = false
            CameraSettingsHolder.getInstance().setExpanded(false)
            pre.restoreRecordUi()
        }
    }

    /** The guide shows its start or end page: no step runs, so the camera goes back to its idle pattern state. */
    fun onGuideStartOrEnd() {
        val pre = activity
        pre.resetPatternState()
        pre.isRecording2 = false
        CameraSettingsHolder.getInstance().setExpanded(false)
        pre.restoreRecordUi()
    }

    fun onGuideFinished() {
        val pre = activity
        pre.hideOverlayLayout()
        // The fragment is passed to removeFragment before the field is cleared.
        pre.removeFragment(pre.guideFragment)
        pre.guideFragment = null
        if (pre.cameraConfig.flashSupported) {
            //重置参数
            pre.resetPatternState()
            pre.isRecording2 = false
            CameraSettingsHolder.getInstance().setExpanded(false)
            pre.restoreRecordUi()
        }

        // 访问懒加载属性，确保其已初始化
        pre.guideLazy.value
        // Tells the device the guide has finished.
        BleScannerHolder.instance.sendMessage(AppHelper.buildShortCommand())
        pre.checkGuideIcon(false)
    }
}
