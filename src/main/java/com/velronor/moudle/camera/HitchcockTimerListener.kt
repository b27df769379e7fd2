package com.velronor.moudle.camera

/** Listener of the hitchcock pattern timer; the pattern code casts it to the screen's listener. */
interface HitchcockTimerListener
