/*
 * Holds one label row's view, looking up its text view once at construction so the adapter's
 * binding does not search the layout each time.
 */
package com.calvetec.app.main.videodetial

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsanor.gopro.R

class LabelViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val labelText: TextView = itemView.findViewById(R.id.tv_label)
}
