/*
 * Binds method-bar items by handing each holder and item to
 * CameraActivityKt.handleMethodBarItemClick. The casts throw ClassCastException for any other
 * holder or data type.
 */
package com.velronor.moudle.camera.activity

import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.ItemBinder
import app.camera.methodbar.MethodBarItem
import app.camera.methodbar.MethodBarViewHolder

/**
 * 模式操作适配器  绑定内容
 */
internal class PatternBindAdapter(private val activity: CameraActivityKt) : ItemBinder {

    override fun onBindItem(viewHolder: RecyclerView.ViewHolder, data: Any, i: Int) {
        CameraActivityKt.handleMethodBarItemClick(activity, viewHolder as MethodBarViewHolder, data as MethodBarItem)
    }
}
