/*
 * Shows one filter tile made of a cover, a name, and a download overlay that holds either an icon
 * or a progress ring. The views and the theme color, white color and stroke width are resolved
 * once in the constructor, so the update methods only change colors, stroke and visibility.
 * Selection and download state are set independently: updateDownloadState touches only the
 * overlay, never the name color or the cover outline.
 */
package com.velronor.camera.view.beauty

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.velronor.moudle.camera.R

class FilterItemViewHolder(
    val viewState: BeautyFilterViewState,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val coverImage: ShapeableImageView = itemView.findViewById(R.id.iv_filter_cover)
    val nameText: TextView = itemView.findViewById(R.id.tv_filter_name)
    val stateContainer: FrameLayout = itemView.findViewById(R.id.fl_filter_download_state)
    val stateIcon: ShapeableImageView = itemView.findViewById(R.id.iv_filter_download_state)
    val progressIndicator: CircularProgressIndicator =
        itemView.findViewById(R.id.cpi_filter_download_progress)

    val themeColor = itemView.resources.getColor(R.color.color_velronor_theme, null)

    val whiteColor = itemView.resources.getColor(R.color.color_white, null)
    val strokeWidth = itemView.resources.getDimension(R.dimen.dp_1)

    var filterId: String? = null

    /**
     * A selected tile gets the theme text color and a cover outline of dp_1 width; an unselected
     * tile gets white text and no outline.
     */
    fun updateSelection(isSelected: Boolean) {
        val imageView = coverImage
        val textView = nameText
        if (isSelected) {
            textView.setTextColor(themeColor)
            imageView.setStrokeWidth(strokeWidth)
        } else {
            textView.setTextColor(whiteColor)
            imageView.setStrokeWidth(0f)
        }
    }

    fun updateDownloadState(stateType: Int) {
        val iconView = stateIcon
        val progressView = progressIndicator
        val container = stateContainer

        // 16386 shows the progress ring, 16387 hides the download overlay, anything else shows the download icon
        when (stateType) {
            16386 -> {
                container.visibility = View.VISIBLE
                progressView.visibility = View.VISIBLE
                // Clearing the icon leaves only the ring visible inside the container.
                iconView.setImageResource(0)
                return
            }

            16387 -> {
                // The icon resource is left as it was, since the whole container is hidden.
                container.visibility = View.GONE
                progressView.visibility = View.GONE
                return
            }

            else -> {
                container.visibility = View.VISIBLE
                progressView.visibility = View.GONE
                iconView.setImageResource(R.drawable.ic_download_16)
                return
            }
        }
    }

    fun setDownloadProgress(value: Int) {
        // The animated overload of setProgress exists on ProgressBar only from API 24, so older
        // devices jump straight to the value.
        if (Build.VERSION.SDK_INT >= 24) {
            progressIndicator.setProgress(value, true)
        } else {
            progressIndicator.setProgress(value)
        }
    }

    companion object {
        @JvmField
        val itemViewType = 0
    }
}
