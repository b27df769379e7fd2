/*
 * Forwards item clicks from a SegmentedProcessView list to that view's listener. The kind value
 * picks one of two paths, each casting the holder to a different type. Both paths read the bean at
 * the clicked position from processView.msBeanList and pass it with the position to
 * onItemSelected. When listener is null, nothing is forwarded.
 */
package ui.segmentedprocess

import androidx.recyclerview.widget.RecyclerView
import app.progress.SegmentedProgressBean
import app.recycler.listener.ItemClickListener
import app.ui.progress.SegmentProgressHolder
import com.velronor.moment.solnenix.SegmentedProgressHolder
import com.velronor.moudle.camera.moment.segmented.view.SegmentedProcessView

class SegmentedProcessAdapter(val processView: SegmentedProcessView, val kind: Int) : ItemClickListener {
    private fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        position: Int
    ) {
            // A non-null holder of another type throws ClassCastException here, while a null
            // holder passes this nullable cast.
            holder as SegmentProgressHolder?
            val bean =
                processView.msBeanList[position] as SegmentedProgressBean
            processView.listener?.onItemSelected(
                bean,
                position
            )
    }

    private fun onQuickBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        position: Int
    ) {
        holder as SegmentedProgressHolder?
        val bean =
            processView.msBeanList[position] as SegmentedProgressBean
        processView.listener?.onItemSelected(
            bean,
            position
        )
    }

    override fun onItemClick(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // Only kind 0 takes the SegmentProgressHolder path. Any other value, such as 1 or -1,
        // takes the SegmentedProgressHolder path.
        if (kind==0){
            onBindViewHolder(viewHolder, position)
        }else{
            onQuickBindViewHolder(viewHolder, position)
        }
    }


}
