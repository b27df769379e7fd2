/*
 * Binds a list of CommunityVideoInfo items to cover-and-title rows, routing each row's click
 * through ItemClickListener to clickCallback's target.
 */
package com.calvetec.app.main.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bridge.DelegatingAdapter
import app.db.ActionLambda
import com.jalsanor.gopro.R
import com.bumptech.glide.Glide
import com.velronor.community.bean.CommunityVideoInfo

/**
 * videoList is read directly for size and binding, so whoever changes it must also notify this
 * adapter.
 */
class VideoListAdapter constructor(
    val videoList: ArrayList<CommunityVideoInfo>,
    val clickCallback: DelegatingAdapter?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The list fragment's observer (ActionLambda kind 8): adds the videos not yet shown and shows the empty text only while there are none. */
    fun onListChanged(list: List<CommunityVideoInfo>) {
        ActionLambda(8, clickCallback?.target, this).invoke(list)
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoViewHolder
        val item = videoList[position]
        // A new listener is set on every bind, so a recycled row always opens the item it
        // currently shows; the position argument is not kept.
        viewHolder.itemView.setOnClickListener(
            ItemClickListener(
                this,
                viewHolder,
                item,
                position
            )
        )
        viewHolder.tvTitle.text = item.title
        // Glide ties the cover load to the row view, so a recycled row's previous request is
        // replaced by this one.
        Glide.with(viewHolder.itemView).load(item.cover).into(viewHolder.ivCover)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_mine_video_list, parent, false)
        return VideoViewHolder(view)
    }
}
