package com.velronor.camera.view

import androidx.recyclerview.widget.RecyclerView
import app.camera.methodbar.MethodBarItem
import app.camera.methodbar.MethodBarViewHolder

/**
 * 底部功能栏 RecyclerView 的 item 绑定器。
 */
class MethodBarItemBinder(
    val host: MethodBarController
) : ItemBinder {

    /**
     * 仅校验 holder 与 item 的类型，暂无额外绑定逻辑。
     */
    override fun onBindItem(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        // These casts throw ClassCastException on an unexpected holder or item type. A null item
        // is accepted.
        holder as MethodBarViewHolder
        item as MethodBarItem?
    }
}
