package com.velronor.moudle.camera

/** Marks the camera screen that camera module parts report to; they cast it back to the screen. */
interface CameraCallback
