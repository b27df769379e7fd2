/*
 * Casts each bound row to MethodBarViewHolder and a nullable MethodBarItem, then forwards it to
 * host.host; when that is null nothing happens, and a wrong holder type throws.
 */
package com.velronor.camera.view

import androidx.recyclerview.widget.RecyclerView
import app.camera.methodbar.MethodBarItem
import app.camera.methodbar.MethodBarViewHolder

/**
 * 左侧面板列表的 item 绑定器，把绑定转发给控制器持有的处理者。
 */
class PanelItemBinder(
    val host: FocusState
) : ItemBinder {

    override fun onBindItem(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        val viewHolder = holder as MethodBarViewHolder
        val methodBarItem = item as MethodBarItem?
        host.host?.onBindItem(viewHolder, methodBarItem, position)
    }
}
