/*
 * Binds one track cell in one of three looks, checked in order: a filled point with thumbnail and
 * corner badge, an add slot with a plus icon, or a dimmed empty slot with a centred number. The
 * add slot appears only for an empty point whose predecessor is filled or absent, and only when
 * isAddEnabled is true. Every look uses the label absoluteAdapterPosition + 1, so position 0 shows
 * "1".
 */
package com.velronor.camera.view.timelapse

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.velronor.moudle.camera.R

/**
 * Shows a track point as a filled point, as the add slot or as an empty slot.
 */
class TimelapseTrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val ivBackground: ShapeableImageView = itemView.findViewById(R.id.iv_ittp_background)
    private val plusIcon: ImageView = itemView.findViewById(R.id.iv_ittp_plus)
    private val countCenter: TextView = itemView.findViewById(R.id.tv_ittp_count_center)
    private val countStartBottom: TextView = itemView.findViewById(R.id.tv_ittp_count_start_bottom)

    fun bind(cur: TimelapseTrackPoint, prev: TimelapseTrackPoint?, isSelected: Boolean, isAddEnabled: Boolean) {
        // A null prev counts as filled, so an empty first cell can still show as the add slot.
        val isPrevAvailable = prev == null || prev.available
        val isAvailable = cur.available
        val resources = itemView.resources
        val dp1 = resources.getDimension(R.dimen.dp_1)
        val text = (absoluteAdapterPosition + 1).toString()
        countCenter.text = text
        countStartBottom.text = text
        // Drops any thumbnail load still pending from the holder's previous point.
        Glide.with(itemView).clear(ivBackground)

        // Each branch sets the visibility of all three overlays, plus the stroke width and
        // background, so a reused holder keeps nothing from its former look.
        when {
            isAvailable -> {
                ivBackground.strokeWidth = dp1
                // Clears the solid colour that an earlier add-slot or empty-slot bind may have set
                // on this reused view.
                ivBackground.background = null
                // An in-memory bitmap takes priority over a file path; with neither, the image is
                // cleared with resource 0.
                if (cur.thumbnailBitmap != null) {
                    ivBackground.setImageBitmap(cur.thumbnailBitmap)
                } else if (cur.thumbnailPath != null) {
                    Glide.with(itemView)
                        .load(cur.thumbnailPath)
                        .into(ivBackground)
                } else {
                    ivBackground.setImageResource(0)
                }
                countCenter.visibility = View.GONE
                countStartBottom.visibility = View.VISIBLE
                plusIcon.visibility = View.GONE
                // Selection only changes the stroke and badge colours; add and empty slots ignore
                // isSelected.
                if (isSelected) {
                    ivBackground.setStrokeColorResource(R.color.colorTheme)
                    countStartBottom.setBackgroundResource(R.drawable.bg_timelapse_track_count_selected)
                    countStartBottom.setTextColor(resources.getColor(R.color.white, null))
                } else {
                    ivBackground.setStrokeColorResource(R.color.white)
                    countStartBottom.setBackgroundResource(R.drawable.bg_timelapse_track_count)
                    countStartBottom.setTextColor(resources.getColor(R.color.color_4d4d4d, null))
                }
            }

            isPrevAvailable && isAddEnabled -> {
                countStartBottom.visibility = View.GONE
                ivBackground.strokeWidth = 0f
                plusIcon.visibility = View.VISIBLE
                countCenter.visibility = View.GONE
                // Clearing the image lets the white background show as the add slot.
                ivBackground.setImageResource(0)
                ivBackground.setBackgroundColor(resources.getColor(R.color.white, null))
            }

            else -> {
                // Reached by an empty point that follows another empty point, or by any empty
                // point while adding is disabled.
                countStartBottom.visibility = View.GONE
                ivBackground.strokeWidth = 0f
                plusIcon.visibility = View.GONE
                countCenter.visibility = View.VISIBLE
                ivBackground.setImageResource(0)
                ivBackground.setBackgroundColor(resources.getColor(R.color.black_alpha_50, null))
            }
        }
    }
}
