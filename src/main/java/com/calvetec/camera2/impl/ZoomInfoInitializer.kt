/*
 * Builds zoomInfoList from cameraFeatures. Each camera that is neither front-facing nor
 * enabledByDefault gets a zoom range scaled by its focal length relative to the master, which is
 * the entry at LensFacing.BACK.id. Its ratio classes it as TELE, WIDE or BACK. The list is sorted
 * by focal length, the first WIDE and TELE entries are kept, and ids of cameras with high-speed
 * video are gathered. Camera control is then created if absent and preview begins under lock,
 * before refresh is enabled; with no features, refresh is only disabled.
 */
package com.calvetec.camera2.impl

import android.util.Range
import com.google.android.gms.internal.measurement.a4_2
import com.calvetec.camera2.bean.CameraZoomInfo
import com.calvetec.camera2.camera.LensFacing
import app.view.ViewHost
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

private const val TAG = "CameraPresenterImpl"

/**
 * Initialize camera zoom info list.
 * */
internal suspend fun CameraPresenter.initZoomInfos() {
    a4_2.n(TAG, "initCameraFeatures: init camera loader after feature available!")
    if (cameraFeatures.size() != 0) {
        a4_2.n(TAG, "initZoomInfoList: E")
        val masterFeature = cameraFeatures[LensFacing.BACK.id]
        for (i in 0 until cameraFeatures.size()) {
            cameraFeatures.keyAt(i)
            val feature = cameraFeatures.valueAt(i)
            a4_2.n(TAG, "initZoomInfoList: feature.cameraId = " + feature.cameraId)

            if (feature.isFront || feature.enabledByDefault) continue

            // For example, a 52 mm equivalent camera against a 26 mm master gives a ratio of 2.0,
            // while a legacy camera always counts as 1.0.
            val ratio: Float = if (feature.isLegacyCamera) 1.0f else {
                feature.equivalentFocalLength / masterFeature.equivalentFocalLength
            }

            // For example, ratio 2.0 with digital zoom 1 to 10 gives a range of 2.0 to 20.0.
            var minZoomRatio = ratio * feature.minDigitalZoom
            var maxZoomRatio = ratio * feature.maxDigitalZoom
            a4_2.n(TAG, "initZoomInfoList: minZoomRatio = $minZoomRatio, maxZoomRatio = $maxZoomRatio")

            // Adjust zoom ratio for master camera when it has digital zoom.
            if (masterFeature.minDigitalZoom < 1.0f && minZoomRatio < 1.0f) minZoomRatio = masterFeature.minDigitalZoom
            // Round zoom ratios of non-master cameras.
            if (ratio != 1.0f) {
                // Rounding follows roundToInt, so a maximum of 5.5 becomes 6. A minimum at or
                // below 1.0 is kept unrounded, so 0.55 stays 0.55.
                if (minZoomRatio > 1.0f) minZoomRatio = minZoomRatio.roundToInt().toFloat()
                maxZoomRatio = maxZoomRatio.roundToInt().toFloat()
            }

            a4_2.n(TAG, "initZoomInfoList: cameraId = ${feature.cameraId}, digitalZoom = (${feature.minDigitalZoom}, ${feature.maxDigitalZoom}), fov = ${feature.fieldOfView}")
            a4_2.n(TAG, "initZoomInfoList: ratio = $ratio, equivalentFocalLength = ${feature.equivalentFocalLength}, zoomRatio = ($minZoomRatio, $maxZoomRatio)")

            // Cameras whose range is empty or inverted after the adjustments are left out.
            if (maxZoomRatio <= minZoomRatio) continue

            val lensFacing: LensFacing
            val lowerLimit: Float
            when {
                ratio > 1.0f -> {
                    // Tele camera zoom starts at 2.0x at least.
                    lowerLimit = max(minZoomRatio, 2.0f)
                    lensFacing = LensFacing.TELE
                }
                ratio < 1.0f -> {
                    lowerLimit = minZoomRatio
                    lensFacing = LensFacing.WIDE
                }
                else -> {
                    lowerLimit = minZoomRatio
                    lensFacing = LensFacing.BACK
                }
            }
            // Truncate the lower limit to two decimals.
            val lower = (floor((lowerLimit * 100.0f).toDouble()) / 100.0).toFloat()
            val zoomInfo = CameraZoomInfo(feature.cameraId,
                lensFacing,
                feature.equivalentFocalLength,
                Range(if (feature.cameraId == LensFacing.BACK.idStr && lower < 1.0f) 1.0f else lower, maxZoomRatio),
                ratio
            )
            zoomInfoList.add(zoomInfo)
            // Only the first WIDE and first TELE found are kept, in cameraFeatures order, which
            // comes before the sort.
            if (wideZoomInfo == null && lensFacing == LensFacing.WIDE) wideZoomInfo = zoomInfo
            if (teleZoomInfo == null && lensFacing == LensFacing.TELE) teleZoomInfo = zoomInfo
        }
        zoomInfoList.sortWith(CameraZoomInfo.FocalLengthComparator())
        a4_2.n(TAG, "initZoomInfoList: X mMasterZoomInfoList = $zoomInfoList")

        for (i in 0 until cameraFeatures.size()) {
            val id = cameraFeatures.keyAt(i)
            val feature = cameraFeatures.valueAt(i)
            // Ids come from the map keys, so they match the ids used in cameraFeatures.
            if (feature.supportsHighSpeedVideo) highSpeedCameraIds.add(id)
        }

        // Creating, preparing and starting preview are done together under lock, and an existing
        // cameraControl is reused.
        synchronized(lock) {
            if (cameraControl == null) {
                cameraControl = createCameraControl(defaultFacing)
            }
            prepareCameraControl()
            beginPreview()
        }

        // A failure here is printed and swallowed, so refresh is still enabled after it.
        try {
            ensureCaptureController()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        (viewHost as ViewHost).setRefreshEnabled(true)
    } else {
        (viewHost as ViewHost).setRefreshEnabled(false)
    }
}
