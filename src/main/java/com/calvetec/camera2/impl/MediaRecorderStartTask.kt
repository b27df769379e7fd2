/*
 * Starts a MediaRecorder only if it is still the presenter's current recorder, setting the status
 * to START before the start call and RECORDING after it.
 */
package com.calvetec.camera2.impl

import android.media.MediaRecorder
import com.google.android.gms.internal.measurement.a4_2
import com.calvetec.camera2.camera.RecordStatus

private const val TAG: String = "CameraPresenterImpl"

internal suspend fun mediaRecorderStartTask(mediaRecorder: MediaRecorder, presenter: CameraPresenter) {
    a4_2.n(
        TAG,
        "onSurfaceConfigured: mediaRecorder = $mediaRecorder, mMediaRecorder = ${presenter.mediaRecorder}"
    )
    // A recorder from an earlier configuration is ignored, so a late callback cannot start it.
    if (mediaRecorder == presenter.mediaRecorder) {
        try {
            presenter.setRecordStatus(RecordStatus.START)
            a4_2.L(TAG, "onSurfaceConfigured: record start!")
            mediaRecorder.start()
            presenter.setRecordStatus(RecordStatus.RECORDING)
        } catch (th: Throwable) {
            th.printStackTrace()
            // By this point the status was already set to START, or to RECORDING if only that
            // second call threw.
            presenter.resetState()
        }
    }
}
