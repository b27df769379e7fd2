/*
 * Binds SegmentedProgressBean items from the shared list into segment rows, rounds only the outer
 * ends and marks the row at selectedIndex as selected. Subclasses create the holders and set
 * cornerRadius when they do.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import app.progress.SegmentedProgressBean
import app.recycler.listener.ItemClickListener
import app.ui.progress.SegmentProgressHolder
import java.util.LinkedList
import moment.click.ClickDispatcher

abstract class SegmentedAdapter(val msBeanList: LinkedList<SegmentedProgressBean>, val onItemClickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var cornerRadius = 0f

    var selectedIndex = 0

    var showDivider = false



    override fun getItemCount() = msBeanList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException if a subclass creates any other holder type.
        val progressHolder = holder as SegmentProgressHolder
        val progressBean = msBeanList[position]
        // The listener is replaced on every bind, so a recycled view dispatches with its current
        // position.
        progressHolder.itemView.setOnClickListener(ClickDispatcher(this,progressHolder,position, 3))
        //首尾两项设置圆角，中间项不设置
        when {
            position == 0 -> progressHolder.progressView.setCornerRadii(
                cornerRadius,
                0f,
                0f,
                cornerRadius
            )
            // A one-item list takes the first branch only, so only the first and fourth radii are
            // set.
            position + 1 == msBeanList.size -> progressHolder.progressView.setCornerRadii(
                0f,
                cornerRadius,
                cornerRadius,
                0f
            )
            else -> progressHolder.progressView.setCornerRadii(0f, 0f, 0f, 0f)
        }
        progressHolder.bind(progressBean, showDivider, position == selectedIndex)
    }
}
