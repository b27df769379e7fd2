package solnero

import android.view.View
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R

object SolneRo {

    @JvmField
    val solneRoListenerHolderTag: Int =
        R.id.pooling_container_listener_holder_tag

    @JvmField
    val isSolneRoTag: Int = R.id.is_pooling_container_tag

    @JvmStatic
    fun View.getSolneRoListenerHolder(): SolneRoListenerHolder {
        var holder: SolneRoListenerHolder?
        holder = getTag(solneRoListenerHolderTag) as SolneRoListenerHolder?

        if (holder == null) {
            holder = SolneRoListenerHolder()
            setTag(solneRoListenerHolderTag, holder)
        }

        return holder
    }

    @JvmStatic
    fun View.callSolneRoListeners() {
        // allViews covers this view and all its descendants. Views without a holder get an empty
        // one attached. Each listener must be a PoolingContainerListener, or the cast throws.
        allViews
            .forEach { view: View ->
                val listeners = view.getSolneRoListenerHolder().listeners

                // Listeners are released in reverse order of registration
                for (i in listeners.lastIndex downTo 0) {
                    (listeners[i] as PoolingContainerListener)
                        .onRelease()
                }
            }
    }
}
