package com.velronor.moudle.camera.activity

import com.velronor.moudle.camera.HitchcockTimerListener

/** The camera screen's hitchcock timer listener; the pattern code reaches the screen through [activity]. */
class CameraHitchcockTimerListener(val activity: CameraActivityKt) : HitchcockTimerListener
