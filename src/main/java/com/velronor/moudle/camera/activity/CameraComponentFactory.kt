/*
 * Builds one camera-screen component for the activity when invoked, chosen by the integer selector
 * fixed at construction: a filter manager, timelapse controller, beauty panel, method bar, focus
 * state, timelapse view or one of four caches. Several branches attach listeners that point back
 * at the activity before returning. The result is typed Any, so callers must cast it to the type
 * that matches their selector.
 */
package com.velronor.moudle.camera.activity

import cache.ResctrlCache
import cache.ResourceCache
import cache.SplitFileCache
import cache.ThreePairsCache
import com.velronor.camera.view.BeautyPanelController
import com.velronor.camera.view.FocusState
import com.velronor.camera.view.MethodBarController
import com.velronor.camera.view.timelapse.TimelapseViewController
import app.camera3.FilterManager
import app.camera3.TimelapseController

class CameraComponentFactory(
    private val selector: Int,
    private val activity: CameraActivityKt,
) : () -> Any {

    override fun invoke(): Any {
        // Any selector outside 0 to 8, negatives included, falls through to ResctrlCache.
        return when (selector) {
            // Throws NullPointerException if the presenter's renderManager is still null.
            0 -> FilterManager(
                activity,
                activity.mCameraPresenter.renderManager!!
            )

            1 -> TimelapseController(
                activity.cameraConfig,
                activity.mCameraPresenter,
                activity
            )

            // Reading dialogLazy.value initializes it if needed, and it must be a FilterManager or
            // this cast throws ClassCastException.
            2 -> BeautyPanelController(activity, activity.dialogLazy.value as FilterManager).apply {
                objectSelectionListener = ObjectSelectionListener(this@CameraComponentFactory.activity)
                cameraActivityTrackListener = CameraActivityTrackListener(this@CameraComponentFactory.activity)
            }

            3 -> MethodBarController(activity, activity.cameraConfig, activity).apply {
                adapter.listener = ItemBindingListener(this@CameraComponentFactory.activity)
            }

            4 -> FocusState(activity, activity).apply {
                host = CameraItemClickListener(activity)
            }

            // Reads activity.timelapseController() at invoke time, which builds it when needed.
            5 -> TimelapseViewController(activity, activity.timelapseController())

            6 -> ThreePairsCache(activity)

            7 -> ResourceCache(activity)

            8 -> SplitFileCache(activity)

            else -> ResctrlCache(activity)
        }
    }
}
