/*
 * Holds one timelapse parameter choice: a type id and a display title.
 */
package com.velronor.camera.view.timelapse

data class TimelapseParamsItem(val typeId: Int, val title: String)
