/*
 * Supplies track point cells to a RecyclerView. Each position binds its TimelapseTrackPoint
 * together with the point before it, whether it is selected, and viewState.I, which is passed as
 * the holder's isAddEnabled argument. Clicks on any cell go to a ClickDispatcher built with code
 * 3, the holder and this adapter.
 */
package com.velronor.camera.view.timelapse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.input.pointer.o_2
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.beauty.ClickDispatcher
import com.velronor.moudle.camera.R

internal class TimelapseTrackAdapter(
    val trackPoints: ArrayList<TimelapseTrackPoint>,
    val viewState: o_2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the selected point. A value outside the list simply matches no cell.
     */
    var selectedPosition: Int = 0
    var listener: TimelapseTrackActionListener? = null

    // True when the position is the selected filled point and no filled point follows it
    fun isSelectedEnd(position: Int): Boolean {
        val selectedPos = selectedPosition
        val cur = trackPoints.getOrNull(position)
        val isCurAvailable = position == selectedPos && cur?.available == true
        // Example: for points [filled, filled, empty] with selectedPosition 1, only position 1
        // returns true. getOrNull makes the last index count as having no following point.
        val next = trackPoints.getOrNull((position + 1))
        val isNextUnavailable = next == null || !next.available
        return isCurAvailable && isNextUnavailable
    }

    override fun getItemCount(): Int = trackPoints.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TimelapseTrackViewHolder
        // Position 0 has no predecessor, so prev is null, which the holder treats as filled.
        val prev = trackPoints.getOrNull(position - 1)
        val cur = trackPoints[position]
        val isCurSelected = position == selectedPosition
        holder.bind(cur, prev, isCurSelected, viewState.I)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = TimelapseTrackViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_timelapse_track_point, parent, false)
        )
        holder.itemView.setOnClickListener(ClickDispatcher(3, holder, this))
        return holder
    }
}
