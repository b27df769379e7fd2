package com.velronor.moudle.camera

import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.view.MomentPlayListener

/** Hands the camera views' events to the camera screen; getInstance() keeps the screen that is open. */
class CameraCallbacks(val activity: CameraActivityKt) : MomentPlayListener {

    companion object {
        var listener: CameraActivityKt? = null

        @JvmStatic
        fun getInstance(): Companion = this
    }
}
