package com.velronor.camera.view.timelapse

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one timelapse parameter: the item view is its text. The text is drawn in the selected
 * colour while it spans the centre of the list, else in the dimmed colour.
 */
class TimelapseParamsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView as TextView
    val selectedColor: Int = Color.WHITE
    val unselectedColor: Int = 0x80FFFFFF.toInt()
}
