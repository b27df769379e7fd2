/*
 * Reports FAILED to the record status listener, restarts capture, then sets recordFailed.
 */
package com.calvetec.camera2.impl

import com.calvetec.camera2.camera.RecordStatus

/**
 * Record preview error handle
 * */
internal suspend fun CameraPresenter.handleRecordFailure() {
    recordStatusListener?.onRecordStatus(RecordStatus.FAILED)
    cameraControl?.startCapture(null, false, null)
    recordFailed = true
}
