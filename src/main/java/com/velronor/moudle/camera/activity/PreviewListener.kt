package com.velronor.moudle.camera.activity

/** Listener of preview events; the camera screen keeps a slot for it. */
class PreviewListener
