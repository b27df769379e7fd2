/*
 * Holds the title label of one category tab, which is looked up once at creation; viewType is a
 * constant 0 exposed to Java as a static field.
 */
package com.velronor.camera.view.beauty

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velronor.moudle.camera.R

class CategoryViewHolder(
    state: BeautyFilterViewState,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val nameView: TextView = itemView.findViewById(R.id.tv_beauty_filter_category_name)

    companion object {
        @JvmField
        val viewType = 0
    }
}
