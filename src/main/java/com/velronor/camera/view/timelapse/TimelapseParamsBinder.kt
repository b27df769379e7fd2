/*
 * Binds a params row by passing the params view, its duration list, the current duration index and
 * the holder to TimelapseParamsView.scrollToViewHolder, then calling notifyValueClicked(2).
 */
package com.velronor.camera.view.timelapse

import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.ItemBinder

class TimelapseParamsBinder(private val paramsView: TimelapseParamsView) :
    ItemBinder {
    override fun onBindItem(holder: RecyclerView.ViewHolder, data: Any?, position: Int) {
        // The holder must be a TimelapseParamsHolder; otherwise this cast throws
        // ClassCastException.
        holder as TimelapseParamsHolder
        val item = data as TimelapseParamsItem?
        TimelapseParamsView.scrollToViewHolder(
            paramsView,
            paramsView.durationList,
            paramsView.durationIndex,
            holder
        )
        paramsView.notifyValueClicked(2)
    }
}
