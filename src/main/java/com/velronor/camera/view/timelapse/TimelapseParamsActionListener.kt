/*
 * Handles a tap on a params row by scrolling the view's interval list to that holder, then
 * reporting value 1 through notifyValueClicked; item and position go unused.
 */
package com.velronor.camera.view.timelapse

import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.ItemBinder

class TimelapseParamsActionListener(
        private val paramsView: TimelapseParamsView
) : ItemBinder {
    override fun onBindItem(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        TimelapseParamsView.scrollToViewHolder(paramsView, paramsView.intervalList,
                paramsView.intervalIndex, holder as TimelapseParamsHolder)
        paramsView.notifyValueClicked(1)
    }
}
