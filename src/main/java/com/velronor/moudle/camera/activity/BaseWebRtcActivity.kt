package com.velronor.moudle.camera.activity

/** Base of the camera screen between [BaseCameraActivity] and [BaseCameraActivityKt]. */
abstract class BaseWebRtcActivity : BaseCameraActivityKt()
