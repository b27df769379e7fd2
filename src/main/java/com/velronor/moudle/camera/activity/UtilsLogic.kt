package com.velronor.moudle.camera.activity

import android.app.Activity
import android.view.View

/** View lookups for the camera screen. */
object UtilsLogic {
    /** The view [id] inside the activity's content, or null when it is not in the tree. */
    @JvmStatic
    fun findViewInRoot(activity: Activity, id: Int): View? =
        activity.window?.decorView?.findViewById(id)
}
