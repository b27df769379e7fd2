package appcore

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i1_2
import androidx.constraintlayout.compose.t_2
import androidx.fragment.app.x0_2
import androidx.activity.DispatchRunnable
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.ImmutableList
import java.util.concurrent.CopyOnWriteArrayList
import androidx.media3.common.util.Assertions

/**
 * Library code that the shrinker merged into MultiTypeListener: media3's cue resolver (kind 20), the toolbar's and
 * navigation view's menu-builder callbacks (kind 2), an OkGo upload-progress callback, and constraint-layout
 * compose and other library holders (kinds 4, 19). It reads private library members under shrunk names, so it
 * cannot compile against the real libraries and stays out of the build; nothing in the app creates these kinds.
 */
class MultiTypeListenerLibraryKinds(@JvmField var value: Any?, @JvmField val kind: Int) : i1_2, MenuBuilder.Callback, vl.o_2, g3.l_2 {

    /**
     * Keeps a mutable copy of the map, so edits do not reach source.
     */
    constructor(source: e6.k) {
        this.kind = 19
        this.value = source.l.toMutableMap()
    }

    constructor(owner: t_2) {
        this.kind = 4
        this.value = owner
    }

    override fun onShown() {}

    /**
     * Returns false for every kind. Kind 2 requires a Toolbar value, and all other kinds a
     * NavigationView.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        when (kind) {
            2 -> {
                (value as Toolbar).O
                return false
            }
            else -> {
                value as NavigationView
                return false
            }
        }
    }

    override fun onDismissed() {}

    override fun c(progress: vl.a_2) {
        val request = value as com.lzy.okgo.request.base.o_2
        xl.l_2.a(DispatchRunnable(request.I, progress))
    }

    override fun clear() {
        (value as ArrayList<*>).clear()
    }

    /**
     * Returns the cues of the last entry starting at or before timeUs, or ImmutableList.of() if none has
     * started or it has ended. With starts [0, 5, 10] and time 7, the entry starting at 5 is used.
     */
    override fun h(timeUs: Long): ImmutableList {
        var index = indexOfCuesStartingAfter(timeUs)
        if (index == 0) {
            return ImmutableList.of()
        }
        val list = value as ArrayList<*>
        index--
        val cues = list[index] as i4.l_2
        val endTimeUs = cues.a
        val result: ImmutableList
        // -9223372036854775807 as an end time means the cues never end.
        if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
            result = ImmutableList.of()
        } else {
            result = cues.l
        }
        return result
    }

    /**
     * Inserts cues sorted by start time, after entries with an equal start. Returns true only if
     * the new cues are the ones in effect at timeUs.
     */
    override fun i(cues: i4.l_2, timeUs: Long): Boolean {
        val startTimeUs = cues.I
        Assertions.checkArgument(startTimeUs != -9223372036854775807L)
        var result: Boolean
        if (startTimeUs <= timeUs) {
            val endTimeUs = cues.a
            result = endTimeUs == -9223372036854775807L || timeUs < endTimeUs
        } else {
            result = false
        }
        val list = value as ArrayList<Any?>
        for (i in list.size - 1 downTo 0) {
            if (startTimeUs >= (list[i] as i4.l_2).I) {
                list.add(i + 1, cues)
                return result
            }
            // A later-starting entry that has already begun by timeUs takes over, so the new cues
            // are not current.
            if ((list[i] as i4.l_2).I <= timeUs) {
                result = false
            }
        }
        list.add(0, cues)
        return result
    }

    /**
     * Returns when the output at timeUs began: the start of the active entry, or the previous
     * entry's end if it has ended. Entries 0..3 and 10.. give 3 at time 5 and 10 at time 10. It
     * returns the unset value when timeUs comes before the first entry or the list is empty.
     */
    override fun j(timeUs: Long): Long {
        val list = value as ArrayList<*>
        if (!list.isEmpty() && timeUs >= (list[0] as i4.l_2).I) {
            for (i in 1 until list.size) {
                val startTimeUs = (list[i] as i4.l_2).I
                if (timeUs == startTimeUs) {
                    return startTimeUs
                }
                if (timeUs < startTimeUs) {
                    val cues = list[i - 1] as i4.l_2
                    val endTimeUs = cues.a
                    return if (endTimeUs == -9223372036854775807L || endTimeUs > timeUs) cues.I else endTimeUs
                }
            }
            val cues = com.google.common.collect.Iterables.getLast(list) as i4.l_2
            val endTimeUs = cues.a
            return if (endTimeUs == -9223372036854775807L || timeUs < endTimeUs) cues.I else endTimeUs
        }
        return -9223372036854775807L
    }

    /**
     * Next time after timeUs when the output changes. Entries 0..4 and 10.. give 4 at time 2 and
     * 10 at time 5. It returns Long.MIN_VALUE when the list is empty or no change follows.
     */
    override fun l(timeUs: Long): Long {
        val list = value as ArrayList<*>
        val empty = list.isEmpty()
        val noChange = Long.MIN_VALUE
        if (empty) {
            return Long.MIN_VALUE
        }
        if (timeUs < (list[0] as i4.l_2).I) {
            return (list[0] as i4.l_2).I
        }
        for (i in 1 until list.size) {
            val cues = list[i] as i4.l_2
            if (timeUs < cues.I) {
                val endTimeUs = (list[i - 1] as i4.l_2).a
                val startTimeUs = cues.I
                // An end that falls before the next start is a change of its own, so it wins over
                // that start.
                return if (endTimeUs == -9223372036854775807L || endTimeUs <= timeUs || endTimeUs >= startTimeUs) startTimeUs else endTimeUs
            }
        }
        val endTimeUs = (com.google.common.collect.Iterables.getLast(list) as i4.l_2).a
        return if (endTimeUs != -9223372036854775807L && timeUs < endTimeUs) endTimeUs else noChange
    }

    /**
     * Removes every entry starting at or before timeUs, except the last such one, which stays.
     */
    override fun n(timeUs: Long) {
        val index = indexOfCuesStartingAfter(timeUs)
        if (index > 0) {
            (value as ArrayList<*>).subList(0, index - 1).clear()
        }
    }

    /**
     * Linear scan of a list sorted by start; returns the size when no entry starts later. Starts
     * [0, 5, 10] at time 5 give 2.
     */
    fun indexOfCuesStartingAfter(timeUs: Long): Int {
        var i = 0
        while (true) {
            val list = value as ArrayList<*>
            if (i >= list.size) {
                return list.size
            }
            if (timeUs < (list[i] as i4.l_2).I) {
                return i
            }
            i++
        }
    }

    /**
     * True only for a null value; a non-null value of another type throws.
     */
    fun isUnset(): Boolean = (value as f2.a_2?) == null

    /**
     * Only kind 2 acts. Menu providers are told only when the presenter is absent or f() is false,
     * while the toolbar callback is always told.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            2 -> {
                val toolbar = value as Toolbar
                val presenter = toolbar.l.s
                if (presenter == null || !presenter.f()) {
                    for (provider in toolbar.F.o as CopyOnWriteArrayList<x0_2>) {
                        provider.l.s(menu)
                    }
                }
                val callback = toolbar.O
                if (callback != null) {
                    callback.onMenuModeChange(menu)
                }
                return
            }

            else -> return
        }
    }
}
