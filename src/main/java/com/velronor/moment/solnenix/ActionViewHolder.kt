/*
 * Holds one action item's title, preview image and file-available icon, and restyles them for
 * selection. A selected item gets a themed stroke and a themed title, and an unselected one loses
 * the stroke and shows a white title.
 */
package com.velronor.moment.solnenix

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.velronor.moudle.camera.R

class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.tv_action_title)
    val previewImage: ShapeableImageView = itemView.findViewById(R.id.iv_action_preview)
    val fileAvailableIcon: ImageView = itemView.findViewById(R.id.iv_action_file_available)

    fun updateSelection(selected: Boolean) {
        val resources = itemView.resources
        if (selected) {
            previewImage.setStrokeColorResource(R.color.color_velronor_theme)
            previewImage.setStrokeWidthResource(R.dimen.dimen_item_take_same_stroke_width)
            // A null theme resolves the color without theme attributes.
            titleView.setTextColor(resources.getColor(R.color.color_velronor_theme, null))
        } else {
            // A zero width hides the stroke and leaves its color set, and a later selection
            // applies both again.
            previewImage.strokeWidth = 0f
            titleView.setTextColor(resources.getColor(R.color.white, null))
        }
    }

    /**
     * Runs after the view lookups above, which it needs; moved above them it would touch unset
     * fields.
     */
    init {
        updateSelection(false)
    }
}
