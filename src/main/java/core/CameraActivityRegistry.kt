package core

import android.app.Activity
import java.lang.ref.WeakReference

/** Remembers the camera screen that is alive now, without keeping it from being collected. */
object CameraActivityRegistry {
    private var current: WeakReference<Activity>? = null

    @JvmStatic
    @Synchronized
    fun register(activity: Activity) {
        current = WeakReference(activity)
    }
}
