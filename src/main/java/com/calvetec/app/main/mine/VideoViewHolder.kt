/*
 * Holds a video row's cover image and title views, found once when the row is created so each bind
 * reuses them.
 */
package com.calvetec.app.main.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsanor.gopro.R

class VideoViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivCover:ImageView = itemView.findViewById(R.id.item_mvl_iv_cover)
    val tvTitle:TextView = itemView.findViewById(R.id.item_mvl_tv_title)

}
