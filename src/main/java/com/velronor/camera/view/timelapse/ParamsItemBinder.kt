/*
 * Scrolls the mode list so the given holder takes the place of the holder at modeIndex, then
 * reports list id 3 through notifyValueClicked.
 */
package com.velronor.camera.view.timelapse

import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.ItemBinder

class ParamsItemBinder(val view: TimelapseParamsView) : ItemBinder {
    override fun onBindItem(receiver: RecyclerView.ViewHolder?, data: Any?, sub: Int) {
        val holder = receiver as TimelapseParamsHolder
        TimelapseParamsView.scrollToViewHolder(view,view.modeList,view.modeIndex,holder)
        view.notifyValueClicked(3)
    }
}
