/*
 * Keeps the presenter's cameraIds collection in step with the system's camera availability
 * callbacks: an available id is added and an unavailable id removed. The physical-camera and
 * access-priority callbacks only call the superclass and a4_2.n, leaving presenter state
 * untouched.
 */
package com.calvetec.camera2.impl

import android.hardware.camera2.CameraManager
import com.google.android.gms.internal.measurement.a4_2

class CameraAvailabilityListener(val presenter: CameraPresenter) :
    CameraManager.AvailabilityCallback() {
    override fun onCameraAccessPrioritiesChanged() {
        super.onCameraAccessPrioritiesChanged()
        a4_2.n(TAG, "onCameraAccessPrioritiesChanged: ")
    }

    override fun onCameraAvailable(cameraId: String) {
        super.onCameraAvailable(cameraId)
        a4_2.n(TAG, "onCameraAvailable: $cameraId")
        // The framework reports each currently available camera right after the callback is
        // registered, so the collection fills without a separate query.
        presenter.cameraIds.add(cameraId)
    }

    override fun onCameraUnavailable(cameraId: String) {
        super.onCameraUnavailable(cameraId)
        a4_2.n(TAG, "onCameraUnavailable: $cameraId")
        // A camera that is opened by a client is reported unavailable, so its id leaves cameraIds
        // until it is reported available again.
        presenter.cameraIds.remove(cameraId)
    }

    override fun onPhysicalCameraAvailable(cameraId: String, physicalCameraId: String) {
        super.onPhysicalCameraAvailable(cameraId, physicalCameraId)
        a4_2.n(
            TAG,
            "onPhysicalCameraAvailable: cameraId = $cameraId, physicalCameraId = $physicalCameraId"
        )
    }

    override fun onPhysicalCameraUnavailable(cameraId: String, physicalCameraId: String) {
        super.onPhysicalCameraUnavailable(cameraId, physicalCameraId)
        a4_2.n(
            TAG,
            "onPhysicalCameraUnavailable: cameraId = $cameraId, physicalCameraId = $physicalCameraId"
        )
    }

    companion object {
        private const val TAG: String = "CameraPresenterImpl"
    }
}
