/*
 * Finds out which cameras the device has and fills the presenter's cameraFeatures and facingById
 * maps, both keyed by integer camera id, but only when the CAMERA permission is granted and the
 * map is still empty. initLegacyCameraFeatures first reads Camera2 characteristics for up to two
 * cameras. If the hardware-level check does not pass, it clears those entries, rebuilds them from
 * Camera1 parameters and records the outcome in useLegacyApi. initCameraFeatures then attaches the
 * CameraManager only on the Camera2 path and always launches initZoomInfos, which reads the filled
 * maps.
 */
package com.calvetec.camera2.impl

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.util.SparseArray
import com.google.android.gms.internal.measurement.a4_2
import com.calvetec.camera2.camera.CameraSettings
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.hohempro.baselib.utils.DeviceCompat
import androidx.core.content.ContextCompat
import logging.DebugLogger
import app.camera.CodecHelperHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "CameraPresenterImpl"
/**
 * Initialize camera device info.
 * */
internal suspend fun CameraPresenter.initCameraFeatures() {
    // Without the permission no camera is probed, but initZoomInfos is still launched below; it
    // finds no features and disables refresh.
    val grantedPermission = ContextCompat.checkSelfPermission(cameraContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    DebugLogger.debugLog("initCameraFeatures: grantedPermission = ", TAG, grantedPermission)
    CodecHelperHolder.mediaCodecHelper.initialize()

    if (grantedPermission) {
        val start = System.nanoTime()
        // The empty-map check means a repeated call does not register the availability callback
        // again or probe the cameras again.
        if (cameraFeatures.size() == 0) {
            cameraManager.registerAvailabilityCallback(availabilityCallback, callbackHandler)
            initLegacyCameraFeatures(cameraManager, facingById, cameraFeatures)
            // useLegacyApi is written inside initLegacyCameraFeatures, so that call must come
            // first.
            if (!useLegacyApi) {
                attachCameraManager(cameraManager)
            }
        }
        val end = System.nanoTime()
        String.format("initCameraFeatures: process %.3f ms", (end - start) / 10000000.0f)
    }
    // This is launched on the main dispatcher and not awaited, so the function returns before zoom
    // info and preview are set up.
    CoroutineScope(Dispatchers.Main).launch {
        initZoomInfos()
    }
}

private fun CameraPresenter.initLegacyCameraFeatures(
    cameraManager: CameraManager,
    facingById: SparseArray<LensFacing>,
    cameraFeatures: SparseArray<CameraSettings>
) {
    a4_2.n(TAG, "initLegacyCameraFeature: E")
    // This stays false when no camera's level is read, for example an empty id list or every
    // lookup throwing, and that leads to the Camera1 fallback.
    var supportNewCameraHal = false

    try {
        val cameraIdList: Array<String> = cameraManager.cameraIdList
        a4_2.n(TAG, "initLegacyCameraFeature: cameraIdList = ${cameraIdList.contentToString()}")
        for (id in cameraIdList) {
            try {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val halLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
                a4_2.n(TAG, "initLegacyCameraFeature: halLevel = $halLevel; id = $id")
                characteristics.get(CameraCharacteristics.LENS_FACING)
                // A missing level ends the scan and keeps whatever value the previous camera set.
                if (halLevel == null) break
                // For example, LEGACY gives false while FULL or LIMITED give true; the first
                // camera that gives false stops the scan.
                supportNewCameraHal = halLevel != CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY && halLevel >= 0
                a4_2.n(TAG, "initLegacyCameraFeature: supportNewCameraHal = $supportNewCameraHal")
                if (!supportNewCameraHal) break
                try {
                    val feature = CameraSettings.createFromCharacteristics(id, characteristics)
                    if (feature != null) {
                        val lensFacing = if (feature.isFront) LensFacing.FRONT else LensFacing.BACK
                        // A non-numeric id throws here and is caught below, so only that camera is
                        // skipped.
                        val integerId = id.toInt()
                        // FRONT and BACK are shared values that each camera overwrites, so the
                        // last back camera stored sets the id that initZoomInfos treats as master.
                        lensFacing.idStr = integerId.toString()
                        lensFacing.id = integerId
                        facingById.append(integerId, lensFacing)

                        val isSupportLogicalCamera = feature.isLogicalCamera

                        a4_2.n(TAG, "initLegacyCameraFeature: id = $integerId, isSupportLogicalCamera = $isSupportLogicalCamera")

                        cameraFeatures.append(integerId, feature)

                        if (LensFacing.BACK == lensFacing) {
                            // feature is the same object already stored in cameraFeatures, so this
                            // change shows there too.
                            if (DeviceCompat.isLogicalCameraDisabled()) {
                                feature.isLogicalCamera = false
                            }
                            a4_2.n(TAG, "initLegacyCameraFeature: isSupportLogicalCamera = ${feature.isLogicalCamera}")
                        }
                    }
                } catch (e: AssertionError) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This runs even when building the feature failed, and the scan stops once two
                // cameras are stored.
                if (cameraFeatures.size() == 2) break
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The value reflects only the last camera whose level was read.
    useLegacyApi = !supportNewCameraHal
    if (!supportNewCameraHal) {
        // Fall back to the Camera1 API.
        cameraFeatures.clear()
        a4_2.n("CameraFeatureUtil", "initCamera1Feature: E")
        val numberOfCameras = Camera.getNumberOfCameras()
        // A single CameraInfo is refilled for each index.
        val info = Camera.CameraInfo()
        for (i in 0 until numberOfCameras) {
            try {
                Camera.getCameraInfo(i, info)
                // A camera that fails to open or to report parameters is skipped, and the others
                // are still stored, keyed by index.
                val camera = Camera.open(i)
                try {
                    val parameters = camera.parameters
                    cameraFeatures.append(i, CameraSettings.createFromLegacyParameters(i, info, parameters))
                } finally {
                    // Releasing in finally frees the device even when reading parameters throws.
                    camera.release()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        a4_2.n("CameraFeatureUtil", "initCamera1Feature: X")
        a4_2.n(TAG, "initLegacyCameraFeature: cameraFeatures = $cameraFeatures")
        // facingById is rebuilt from the Camera1 entries; the shared FRONT and BACK values are
        // overwritten again, so the last entry of each kind wins.
        for (i in 0 until cameraFeatures.size()) {
            cameraFeatures.keyAt(i)
            val feature = cameraFeatures.valueAt(i)
            if (feature.isFront) {
                val lensFacing = LensFacing.FRONT
                lensFacing.idStr = feature.cameraId
                lensFacing.id = feature.cameraId.toInt()
                facingById.append(feature.cameraId.toInt(), lensFacing)
            } else {
                val lensFacing = LensFacing.BACK
                lensFacing.idStr = feature.cameraId
                lensFacing.id = feature.cameraId.toInt()
                facingById.append(feature.cameraId.toInt(), lensFacing)
            }
        }
    }
    a4_2.n(TAG, "initLegacyCameraFeature: X")
}
