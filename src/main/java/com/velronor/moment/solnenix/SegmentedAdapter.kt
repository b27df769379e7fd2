/*
 * Adapts the base segmented-progress adapter so each new row is built from item_moment_segmented
 * and wrapped in a SegmentedProgressHolder. Before each build it sets the shared corner radius
 * from resources.
 */
package com.velronor.moment.solnenix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.progress.SegmentedProgressBean
import app.recycler.listener.ItemClickListener
import com.velronor.moudle.camera.R
import java.util.LinkedList

/**
 * The `cornerRadius` field it writes is inherited from `adapter.SegmentedAdapter`.
 */
class SegmentedAdapter(
    list: LinkedList<SegmentedProgressBean>,
    listener: ItemClickListener
) : adapter.SegmentedAdapter(list, listener) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The radius is reread on every holder creation; getDimension returns pixels for the
        // current density as a Float.
        cornerRadius =
            parent.resources.getDimension(R.dimen.dimen_progress_text_view_rounded_radius)
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return SegmentedProgressHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_moment_segmented, parent, false))
    }
}
