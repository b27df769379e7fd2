/*
 * Loads the presenter's manual-exposure capabilities and ranges into cameraManualView2, then
 * selects ISO, shutter and EV values and refreshes the related UI. Finally it disables the panel
 * when the camera is previewing and keepPanelEnabled is off.
 */
package com.velronor.moudle.camera.activity

import com.calvetec.camera2.camera.EvBound

fun CameraActivityKt.setupManualView() {
    val manualView = cameraManualView2
    val cameraPresenter = mCameraPresenter

    // 设置是否支持手动调节
    manualView.setSupportManual(cameraPresenter.isSupportManual())
    // Value lists are set before the values below are pushed.
    manualView.updateIsoValues(cameraPresenter.isoValues)
    manualView.updateExposureTimeValues(cameraPresenter.exposureTimes)
    // 曝光参数
    val exposureBound: EvBound = cameraPresenter.getExposureCompensationRange()
    manualView.setEvRange(
        exposureBound.minValue,
        exposureBound.maxValue,
        exposureBound.step
    )

    var iso = 0
    var exposureTime = 0
    var ev = 0f
    // When previewEnabled is false, ISO 0, shutter 0 and EV 0f are selected. Otherwise the view's
    // own current values are selected again against the new lists.
    if (cameraConfig.previewEnabled) {
        // 获取当前手动调节的参数设置
        iso = manualView.sensitivity
        exposureTime = manualView.exposureTime
        ev = manualView.exposureCompensation
    }
    manualView.selectIsoByValue(iso)
    manualView.selectShutterByValue(exposureTime)
    manualView.setExposureCompensation(ev)

    updateManualSupport()
    initCameraUiInfo()
    hideFocusView()
    updateFlashIcon(false)

    // 在相机锁内读取状态
    val previewing = synchronized(cameraPresenter.cameraLock) {
        // A null cameraController counts as not previewing.
        cameraPresenter.cameraController?.isPreviewing() ?: false
    }
    if (previewing) {
        if (!cameraConfig.keepPanelEnabled)
            setPanelEnabled(false)
    }
}
