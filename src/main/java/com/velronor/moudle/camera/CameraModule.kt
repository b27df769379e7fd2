package com.velronor.moudle.camera

/** One module (mode family) of the camera screen; the screen keeps a slot for it. */
class CameraModule
