/*
 * Selects the last filled track point, waits half a second, then hides the controller's content,
 * sends a status query, enables the track and shows the params content, in that order.
 */
package com.velronor.camera.view.timelapse

import kotlinx.coroutines.delay

suspend fun selectAndReveal(controller: TimelapseViewController) {
    val trackPoints = controller.trackView.trackPoints
    // Select the last filled point before the first empty one
    val firstEmpty = trackPoints.indexOfFirst { !it.available }
    // If point 0 is empty (-1) or no point is empty (-2), selected is negative and the selection
    // is left unchanged.
    val selected = firstEmpty - 1

    if (selected >= 0) {
        controller.trackView.setSelectedPosition(selected)
    }

    delay(500)

    controller.contentShowing = false
    controller.timelapseModule.sendStatusQuery()
    controller.setTrackEnabled(true)
    controller.paramsView.setContentShowing(true)
}
