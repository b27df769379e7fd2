/*
 * Adapts a mutable list of video labels into a RecyclerView. Each row is a LabelViewHolder showing
 * a formatted label name and carrying an ItemClickListener built from the adapter, holder,
 * position and label.
 */
package com.calvetec.app.main.videodetial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.IndexedAction
import com.jalsanor.gopro.R
import com.velronor.community.bean.CommunityVideoLabel
import com.calvetec.app.main.mine.ItemClickListener

class VideoLabelAdapter(
    val labelCallback: IndexedAction?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner fills this list directly, and the adapter must then be notified so that
     * getItemCount and the bound rows match.
     */
    val labels = arrayListOf<CommunityVideoLabel>()

    override fun getItemCount(): Int = labels.size

    /**
     * The cast holds because onCreateViewHolder only ever returns LabelViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LabelViewHolder).let { viewHolder ->
            val label = labels[position]
            // The listener is replaced on every bind, so a recycled row never keeps an earlier
            // label or position.
            viewHolder.itemView.setOnClickListener(ItemClickListener(this, viewHolder, position, label))
            // The name fills the format string's placeholder. A null name would render as the text
            // null through toString().
            viewHolder.labelText.text = viewHolder.labelText.resources.getString(
                R.string.format_video_label,
                label.name.toString()
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_community_video_label, parent, false)
        return LabelViewHolder(view)
    }
}
