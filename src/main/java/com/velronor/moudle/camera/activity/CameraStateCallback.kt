package com.velronor.moudle.camera.activity

/** Callback that the track controller and the hitchcock manager hold; it leads back to the screen. */
class CameraStateCallback(val activity: CameraActivityKt)
