/*
 * Resolves the fixed string keys in the companion object to views held by CameraActivityKt, so
 * callers can reach a screen element by name without touching the activity's fields; any other key
 * yields null.
 */
package com.velronor.moudle.camera.activity

import android.view.View

/**
 * Maps string keys to actual View objects within CameraActivityKt.
 */
class CameraViewLocator(private val activity: CameraActivityKt) {

    /**
     * Find a view by key.
     */
    fun findViewById(id: String): View? = when (id) {
        ID_CAMERA_OBJECT_SELECTOR -> activity.mObjectSelectAnimationView
        // Returns a view only while the adapter item at position 4 has a bound view holder. If
        // that item is scrolled off or not laid out, findViewHolderForAdapterPosition gives null,
        // and so does this lookup.
        ID_CAMERA_SETTING_ENTRY -> activity.mCameraLeftView.recyclerView
            .findViewHolderForAdapterPosition(4)?.itemView
        ID_CAMERA_PREVIEW_VIEW -> activity.mPreviewTouchArea
        ID_CAMERA_PATTERN_SWITCHER -> activity.mCameraPatternView

        ID_PANORAMA_MODE_SWITCHER -> activity.mCameraLeftView.recyclerView
            .findViewHolderForAdapterPosition(2)?.itemView

        ID_TIMELAPSE_MODE_SWITCHER -> activity.timelapseView.paramsView

        ID_TAKE_SAME_STYLE_ENTRY -> activity.getCameraView().findItemView(17)

        ID_BEAUTY_FACE_AND_FILTER -> activity.getCameraView().findItemView(19)

        else -> null
    }

    /**
     * Each key equals its own name, and findViewById matches these exact strings, so a caller
     * passing any other text gets null.
     */
    companion object {
        const val ID_BEAUTY_FACE_AND_FILTER = "ID_BEAUTY_FACE_AND_FILTER"
        const val ID_TAKE_SAME_STYLE_ENTRY = "ID_TAKE_SAME_STYLE_ENTRY"
        const val ID_CAMERA_OBJECT_SELECTOR = "ID_CAMERA_OBJECT_SELECTOR"
        const val ID_CAMERA_SETTING_ENTRY = "ID_CAMERA_SETTING_ENTRY"
        const val ID_CAMERA_PREVIEW_VIEW = "ID_CAMERA_PREVIEW_VIEW"
        const val ID_CAMERA_PATTERN_SWITCHER = "ID_CAMERA_PATTERN_SWITCHER"
        const val ID_PANORAMA_MODE_SWITCHER = "ID_PANORAMA_MODE_SWITCHER"
        const val ID_TIMELAPSE_MODE_SWITCHER = "ID_TIMELAPSE_MODE_SWITCHER"
    }
}
