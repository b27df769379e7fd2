/*
 * Turns a list of method bar items into icon rows and stretches the row heights so the whole set
 * fills the inner height of the attached list. The adapter keeps the attached RecyclerView between
 * onAttachedToRecyclerView and onDetachedFromRecyclerView. Binding resizes rows only while that
 * view is known, has a measured height and there are at least two items. Each icon is looked up in
 * the item's state-keyed image table, and the shared rotation value is applied to it. Row clicks
 * go to a ClickDispatcher built with code 13, the holder and this adapter.
 */
package app.camera.methodbar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.PanelItemBinder
import com.velronor.camera.view.beauty.ClickDispatcher
import com.velronor.moudle.camera.R
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

class CenteredMethodBarAdapter(
    val items: ArrayList<MethodBarItem>,
    val lifecycleOwner: LifecycleOwner?,
) : RecyclerView.Adapter<MethodBarViewHolder>() {
    /**
     * Rotation in degrees, starting at 0, applied to every icon as it is bound.
     */
    val rotation = MutableLiveData(0)

    var listener: PanelItemBinder? = null
    /**
     * Non-null only between attach and detach; rows bound while it is null keep the height they
     * were inflated with.
     */
    var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: MethodBarViewHolder, i: Int) {
        val recyclerView = recyclerView
        val list = items

        // Spread the items over the list height: the first and last stick to the edges, the rest are centered.
        if (recyclerView != null && recyclerView.height > 0 && list.size > 1) {
            val itemSize: Int =
                holder.itemView.resources.getDimensionPixelOffset(R.dimen.dp_40)
            val layoutParams = holder.itemView.layoutParams
            val n: Int = list.size
            // With fewer than two items the division by n - 1 would be by zero. Sizing is skipped
            // above in that case, so the icon and rotation are still applied.
            if (n <= 1) {
                return
            }
            val remainSize: Int =
                recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom
            // Half of the free space between neighbouring icons. Example: inner height 400,
            // itemSize 40 px, n = 4 gives (400 - 160) / 3 / 2 = 40, so the end rows are 80 tall
            // and the two inner rows 120, which adds up to 400. Integer division drops remainders,
            // and the margin goes negative when the icons are taller than the space.
            val margin = (remainSize - itemSize * n) / (n - 1) / 2
            // End rows get only one margin and pin their icon to the outer edge, so the first and
            // last icons touch the top and bottom of the list.
            if (i == 0) {
                layoutParams.height = itemSize + margin
                holder.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            } else if (i == n - 1) {
                layoutParams.height = itemSize + margin
                holder.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            } else if (list.size > 0) {
                layoutParams.height = itemSize + 2 * margin
                holder.setGravity(Gravity.CENTER)
            }
            // Reassigning the params makes the view request a new layout with the changed height.
            holder.itemView.layoutParams = layoutParams
        }
        val mMethodBarItem = list[i]
        // SparseIntArray.get with a default: the image for the current state, or else the value at
        // index 0, which is the entry with the smallest key.
        val mIconSrc = mMethodBarItem.itemImages[mMethodBarItem.itemState, mMethodBarItem.itemImages.valueAt(0)]
        val image = holder.image
        if (mIconSrc != 0) {
            image.setImageResource(mIconSrc)
        } else {
            image.setImageDrawable(null)
        }
        (rotation.value as Int?)?.let {
            image.setRotation(it.toFloat())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MethodBarViewHolder {
        val viewHolder =
            MethodBarViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_camera_method_bar, parent, false
                )
            )
        // Each created holder gets its own dispatcher carrying 13, where MethodBarAdapter passes
        // 12.
        viewHolder.itemView.setOnClickListener(ClickDispatcher(13, viewHolder, this))
        return viewHolder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewDetachedFromWindow(holder: MethodBarViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // removeObservers drops every rotation observer tied to this owner, not only this row's,
        // and it does so each time any row detaches.
        lifecycleOwner?.let {
            rotation.removeObservers(it)
        }
    }
}
