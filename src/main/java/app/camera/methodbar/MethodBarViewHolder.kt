/*
 * Holds the icon view of one bar row and lets the adapter move the icon inside its FrameLayout
 * cell.
 */
package app.camera.methodbar

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velronor.moudle.camera.R

class MethodBarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView = itemView.findViewById(R.id.iv_item_amb_image)

    fun setGravity(i: Int) {
        // The cast requires the icon's parent to be a FrameLayout. The params are reassigned only
        // when the gravity changes, which spares a layout request when a row is rebound with the
        // same gravity.
        val layoutParams = image.layoutParams as FrameLayout.LayoutParams
        if (i != layoutParams.gravity) {
            layoutParams.gravity = i
            image.layoutParams = layoutParams
        }
    }
}
