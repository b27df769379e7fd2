package com.velronor.moudle.camera.activity

/** The gesture selection popup's listener as the popup reaches the camera screen through it. */
interface GestureSelectionCallback {
    val activity: CameraActivityKt
}
