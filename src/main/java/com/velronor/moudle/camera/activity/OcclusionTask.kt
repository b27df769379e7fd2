package com.velronor.moudle.camera.activity

import android.view.View

/**
 * Inner task for preview occlusion actions.
 *
 * - type 0: hide the preview occlusion image
 * - other types: fade preview occlusion
 */
class OcclusionTask(
    private val mType: Int,
    private val activity: CameraActivityKt
) : Runnable {
    override fun run() {
        when (mType) {
            // INVISIBLE keeps the image's layout space. Any nonzero type fades instead.
            0 -> activity.previewOcclusionImage.visibility = View.INVISIBLE
            else -> activity.fadePreviewOcclusion()
        }
    }
}
