/*
 * Binds method bar items to icon rows that keep their inflated size, with no height spreading. For
 * each position it picks the image for the item's current state, falls back to the first stored
 * image, and applies the shared rotation value. Row clicks go to a ClickDispatcher built with code
 * 12, the holder and this adapter.
 */
package app.camera.methodbar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.ItemBinder
import com.velronor.camera.view.beauty.ClickDispatcher
import com.velronor.moudle.camera.R
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

class MethodBarAdapter(
    val items: ArrayList<MethodBarItem>,
    val lifecycleOwner: LifecycleOwner?,
) : RecyclerView.Adapter<MethodBarViewHolder>() {
    /**
     * Degrees applied to each icon at bind time; rows already on screen show a new value only
     * after they are rebound.
     */
    val rotation = MutableLiveData(0)

    var listener: ItemBinder? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MethodBarViewHolder, i: Int) {
        val mMethodBarItem = items[i]
        // The fallback is the value at index 0 of the table, which is the image stored under the
        // smallest state key.
        val mIconSrc = mMethodBarItem.itemImages[mMethodBarItem.itemState, mMethodBarItem.itemImages.valueAt(0)]
        val image = holder.image
        // A resolved 0 means no icon, so the recycled view's drawable is cleared.
        if (mIconSrc != 0) {
            image.setImageResource(mIconSrc)
        } else {
            image.setImageDrawable(null)
        }
        (rotation.value as Int?)?.let {
            image.rotation = it.toFloat()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MethodBarViewHolder {
        val viewHolder =
            MethodBarViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_camera_method_bar,
                    parent,
                    false
                )
            )
        // One dispatcher is made per created holder, so each recycled row keeps the same listener.
        viewHolder.itemView.setOnClickListener(ClickDispatcher(12, viewHolder, this))
        return viewHolder
    }

    override fun onViewDetachedFromWindow(holder: MethodBarViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Removes all rotation observers registered under this owner whenever any single row
        // detaches.
        lifecycleOwner?.let {
            rotation.removeObservers(it)
        }
    }
}
