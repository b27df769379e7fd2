/*
 * Shows the activity's manual panel each time start is called.
 */
package com.velronor.moudle.camera.activity

class DelayedRefreshCoroutine(
    private val activity: CameraActivityKt,
) {
    fun start() {
        run {
            activity.showManualPanel()
        }
    }
}
