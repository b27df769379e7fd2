/*
 * Row holder for the camera's left-side list. A click on its icon looks up the item at the
 * holder's adapter position in the owning CameraLeftView. It then hands the row view and that item
 * to the listener's onLeftViewClick.
 */
package com.velronor.moudle.camera.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraActivityKt

class LeftViewHolder(private val leftView: CameraLeftView, view: View) :
    RecyclerView.ViewHolder(view), View.OnClickListener {
    val iconView: ImageView = view.findViewById(R.id.iclv_item_iv)
    override fun onClick(v: View) {
        val position = absoluteAdapterPosition
        val items = leftView.items
        // absoluteAdapterPosition is -1 when the holder is not bound, and the size check drops
        // clicks on positions past the list's end.
        if (leftView.listener != null && position >= 0) {
            items?.takeIf { it.size > position }?.let {
                (leftView.listener as CameraActivityKt?)!!.onLeftViewClick(itemView, it[position])
            }
        }
    }

    /**
     * Writes the layout params back only when the gravity actually changes, which avoids a
     * needless layout request.
     */
    fun setGravity(gravity: Int) {
        iconView?.let {
            (it.layoutParams as FrameLayout.LayoutParams?)?.let { params ->
                if (gravity != params.gravity) {
                    params.gravity = gravity
                    it.layoutParams = params
                }
            }
        }
    }

    init {
        iconView.setOnClickListener(this)
    }
}
