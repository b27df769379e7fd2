package androidx.appcompat.app

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseIntArray
import android.view.MenuItem
import callback.MomentPlayCallback
import com.hjq.permissions.permission.PermissionChannel
import menu.MenuItemWrapper
import menuitem.ExtendedMenuItem
import androidx.collection.ArrayMap

abstract class y_2 {
    /**
     * Holds the c0_2 delegate, the lazily built wrapper cache, the two-slot IntArray, or a
     * SparseIntArray, depending on the constructor.
     */
    @JvmField
    var I: Any? = null

    /**
     * Holds the registered x_2 receiver, the Context used by f, the text returned by k, or the
     * SparseIntArray cleared by m.
     */
    @JvmField
    var l: Any? = null

    constructor()

    /**
     * Mode 2 creates both SparseIntArrays. Any other value allocates only the two-slot array that
     * g overwrites in place.
     */
    constructor(i: Int) {
        when (i) {
            2 -> {
                l = SparseIntArray()
                I = SparseIntArray()
            }
            else -> I = IntArray(2)
        }
    }

    constructor(delegate: c0_2) {
        this.I = delegate
    }

    constructor(context: Context) {
        this.l = context
    }

    /**
     * Calls o() before building the filter, so repeated calls never leave two receivers
     * registered. A filter with no actions leaves nothing registered.
     */
    open fun q() {
        o()
        val filter = b()
        if (filter.countActions() == 0) {
            return
        }
        // o() has just cleared l, so every call that gets past the empty-filter check creates a
        // fresh x_2.
        if (l as x_2? == null) {
            l = x_2(this, 0)
        }
        (I as c0_2).h.registerReceiver(l as x_2, filter)
    }

    /**
     * Unregistering a receiver the context does not know throws IllegalArgumentException. That
     * exception is swallowed, so l is always reset to null afterwards.
     */
    open fun o() {
        val receiver = this.l as x_2?
        if (receiver != null) {
            try {
                (I as c0_2).h.unregisterReceiver(receiver)
            } catch (ignored: java.lang.IllegalArgumentException) {
            }

            this.l = null
        }
    }

    // Lateinit-style access to the stored text
    open fun k(): String {
        val text = this.l as String?
        if (text != null) {
            return text
        }
        throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    open fun m() {
        (l as SparseIntArray).clear()
    }

    @Suppress("UNCHECKED_CAST")
    open fun f(menuItem: MenuItem): MenuItem {
        if (menuItem !is ExtendedMenuItem) {
            return menuItem
        }
        // The cache is created only when the first extended item arrives.
        if (I == null) {
            I = ArrayMap<ExtendedMenuItem, MenuItem>(0)
        }
        val cache = I as ArrayMap<ExtendedMenuItem, MenuItem>
        var wrapped = cache.get(menuItem)
        if (wrapped == null) {
            wrapped = MenuItemWrapper(l as Context, menuItem)
            cache.put(menuItem, wrapped)
        }
        return wrapped
    }

    abstract fun a(
        list: List<*>, channel: PermissionChannel,
        callback: MomentPlayCallback
    )

    /**
     * Supplies the actions q registers for. A filter with no actions makes q return without
     * registering.
     */
    abstract fun b(): IntentFilter

    /**
     * Writes into the shared array instead of allocating, so each successful call overwrites the
     * array returned before. For example, g(3, 5) returns [3, 5], while g(2, 2) or any negative
     * input returns null.
     */
    open fun g(i: Int, i2: Int): IntArray? {
        if (i >= 0 && i2 >= 0 && i != i2) {
            val iArr2 = this.I as IntArray
            iArr2[0] = i
            iArr2[1] = i2
            return iArr2
        }
        return null
    }

    abstract fun n()

    /**
     * Span size of a position, read by both h and i.
     */
    abstract fun j(i: Int): Int

    abstract fun e(): Int

    // Counts the rows filled before position i when each row holds i2 spans
    open fun h(i: Int, i2: Int): Int {
        var spanSize = 0
        val spanSize2 = j(i)
        var i4 = 0
        for (i5 in 0..<i) {
            val spanSize3 = j(i5)
            i4 += spanSize3
            if (i4 == i2) {
                spanSize++
                i4 = 0
            } else if (i4 > i2) {
                spanSize++
                i4 = spanSize3
            }
        }
        if (i4 + spanSize2 > i2) {
            spanSize++
        }
        return spanSize
    }

    // Offset of position i inside its row when each row holds i2 spans
    open fun i(i: Int, i2: Int): Int {
        var i3 = 0
        val spanSize = j(i)
        if (spanSize == i2) {
            return 0
        }
        var spanSize2 = 0
        for (i4 in 0..<i) {
            val spanSize3 = j(i4)
            spanSize2 += spanSize3
            if (spanSize2 == i2) {
                spanSize2 = 0
            } else if (spanSize2 > i2) {
                spanSize2 = spanSize3
            }
        }
        if (spanSize2 + spanSize <= i2) {
            i3 = spanSize2
        }
        return i3
    }

    abstract fun c(
        i: Int
    ): IntArray?

    abstract fun p(
        i: Int
    ): IntArray?

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun d(
            i: Int,
            list: List<*>
        ): Bundle {
            val bundle = Bundle()
            bundle.putInt("request_code", i)

            if (list is ArrayList<*>) {
                bundle.putParcelableArrayList("request_permissions", list as ArrayList<Parcelable>)
            } else {
                bundle.putParcelableArrayList(
                    "request_permissions",
                    ArrayList(list) as ArrayList<Parcelable>
                )
            }
            return bundle
        }
    }
}
