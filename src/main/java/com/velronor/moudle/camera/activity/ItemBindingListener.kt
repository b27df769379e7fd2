/*
 * Adapts the ItemBinder callback to the activity's method bar handler by forwarding each bound
 * holder and item; position is ignored.
 */
package com.velronor.moudle.camera.activity

import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.ItemBinder
import app.camera.methodbar.MethodBarItem
import app.camera.methodbar.MethodBarViewHolder

/**
 * Listener for binding items in the MethodBar.
 */
class ItemBindingListener(private val activity: CameraActivityKt) : ItemBinder {
    override fun onBindItem(viewHolder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        // The casts require a MethodBarViewHolder and a MethodBarItem or null; anything else
        // throws ClassCastException.
        CameraActivityKt.handleMethodBarItemClick(activity, viewHolder as MethodBarViewHolder, item as MethodBarItem?)
    }
}
