package com.velronor.moudle.camera.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Hands the camera screen's view-model store to a ViewModelProvider. */
class CameraViewModelOwner(val activity: CameraActivityKt) : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore
        get() = activity.viewModelStore
}
