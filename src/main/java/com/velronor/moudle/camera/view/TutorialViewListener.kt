package com.velronor.moudle.camera.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velronor.moudle.camera.R

/** Spacing between the gesture tutorial items of the gesture selection popup. */
class TutorialViewListener(popupView: View) : RecyclerView.ItemDecoration() {
    private val space = popupView.resources.getDimensionPixelSize(R.dimen.dp_10) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
