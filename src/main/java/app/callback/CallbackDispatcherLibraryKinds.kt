package app.callback

import android.graphics.Rect
import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ScrimInsetsFrameLayout
import h1.Insets
import androidx.appcompat.app.l0_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.x0_2
import app.media4.Adapter
import com.calvetec.hohempro.baselib.utils.CallbackHolder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Library code that the shrinker merged into CallbackDispatcher: ActionMenuView's menu-builder callback
 * (the toolbar's menu providers and click listener) and ScrimInsetsFrameLayout's window-insets listener. It reads private appcompat members under shrunk
 * names, so it cannot compile against the real library and stays out of the build; appcompat does this
 * work itself and nothing in the app creates this kind.
 */
class CallbackDispatcherLibraryKinds(@JvmField var target: Any?, @JvmField val kind: Int) : MenuBuilder.Callback, OnApplyWindowInsetsListener {


    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem
    ): Boolean {
        val touchListener = (target as ActionMenuView).z
        if (touchListener == null) return false

        val toolbar = (touchListener as Adapter).target as Toolbar
        var handled = false
        // Menu providers see the item first, in list order, and the first one that handles it
        // stops the loop. The toolbar's click listener is consulted only if none of them did.
        val it = (toolbar.F.o as CopyOnWriteArrayList<*>).iterator()
        while (true) {
            if (it.hasNext()) {
                if ((it.next() as x0_2).l.n(item)) {
                    handled = true
                    break
                }
            } else {
                break
            }
        }

        if (!handled) {
            val menuClickListener = toolbar.H
            if (menuClickListener != null) {
                val activity = (menuClickListener as CallbackHolder).target as l0_2
                handled = activity.b.l.onMenuItemSelected(0, item)
            }

        }

        return handled
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        (target as ActionMenuView).u?.onMenuModeChange(menu)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val scrimInsetsFrameLayout = target as ScrimInsetsFrameLayout
        // The Rect is allocated on the first insets pass and reused afterwards.
        if (scrimInsetsFrameLayout.I == null) {
            scrimInsetsFrameLayout.I = Rect()
        }
        scrimInsetsFrameLayout.I.set(
            insets.I(),
            insets.a(),
            insets.o(),
            insets.l()
        )
        scrimInsetsFrameLayout.b(insets)
        val impl = insets.l
        scrimInsetsFrameLayout.setWillNotDraw(impl.i().equals(Insets.b) || scrimInsetsFrameLayout.l == null)
        scrimInsetsFrameLayout.postInvalidateOnAnimation()
        return impl.o()
    }
}
