package com.velronor.moudle.camera.activity

import com.velronor.moudle.camera.view.CameraStateListener

/** Click listener that the status layout is given; it leads back to the camera screen. */
class StatusLayoutClickListener(val activity: CameraActivityKt) : CameraStateListener
