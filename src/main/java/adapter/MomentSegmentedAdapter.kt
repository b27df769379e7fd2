/*
 * Supplies the concrete row for the segmented progress list: each new view holder inflates
 * item_moment_segmented into a SegmentProgressHolder, which is the type the base adapter's binding
 * casts every holder to.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.progress.SegmentedProgressBean
import app.recycler.listener.ItemClickListener
import app.ui.progress.SegmentProgressHolder
import com.velronor.moudle.camera.R
import java.util.LinkedList

class MomentSegmentedAdapter(items: LinkedList<SegmentedProgressBean>, itemClickListener: ItemClickListener) :
    SegmentedAdapter(items, itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is set before the holder is ever bound, so the end rows never bind with the default
        // radius of 0.
        cornerRadius = parent.resources.getDimension(R.dimen.dimen_progress_text_view_rounded_radius)
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.item_moment_segmented,
            parent,
            false
        )
        val holder =
            SegmentProgressHolder(inflate)
        return holder
    }

}
