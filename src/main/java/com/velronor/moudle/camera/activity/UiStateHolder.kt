package com.velronor.moudle.camera.activity

/** Holder of the camera screen's UI state; the screen keeps a slot for it. */
class UiStateHolder
