/*
 * Shows each TimelapseParamsItem title in a row inflated from item_timelapse_params. Row taps are
 * forwarded to the optional listener as onBindItem calls.
 */
package com.velronor.camera.view.timelapse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.ItemBinder
import com.velronor.moudle.camera.R

class TimelapseParamsAdapter(
        val items: ArrayList<TimelapseParamsItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ItemBinder? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as TimelapseParamsHolder).textView.text = item.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_timelapse_params, parent, false)
        return TimelapseParamsHolder(itemView).apply {
            itemView.setOnClickListener { onItemClicked(this@TimelapseParamsAdapter, this) }
        }
    }

    private companion object {
        private fun onItemClicked(self: TimelapseParamsAdapter, holder: RecyclerView.ViewHolder) {
            // Only the holder is real here: item is always null and position always 0, so a
            // receiver must not rely on those arguments. Taps are dropped while listener is null.
            self.listener?.onBindItem(holder, null, 0)
        }
    }
}
