package com.velronor.moudle.camera.activity

import logging.PreferencesUtils

/** Applies the busy state on the main thread: while busy, battery queries and panels are off. */
class CameraActivityRunnable(
    private val activity: CameraActivityKt,
    private val freeze: Boolean,
) : Runnable {
    override fun run() {
        PreferencesUtils.putBooleanPref(activity, "IS_QUERY_BATTERY", !freeze)
        activity.setPanelEnabled(!freeze)
    }
}
