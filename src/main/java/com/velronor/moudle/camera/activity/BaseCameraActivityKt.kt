package com.velronor.moudle.camera.activity

/** Base of the camera screen between [BaseWebRtcActivity] and [CalendarActivity]. */
abstract class BaseCameraActivityKt : CalendarActivity()
