package com.velronor.moudle.camera.activity

/** Helper of the camera screen; the screen keeps a slot for it. */
class CameraActivityHelper
