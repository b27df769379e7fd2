package app.camera.callback

import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.appcompat.app.l0_2
import androidx.appcompat.view.menu.MenuBuilder as ActionMenu
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.compose.animation.core.c0_2
import androidx.compose.animation.core.s_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import cache.DiskEditor
import coil.disk.d_2
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.common.collect.q2_2
import com.google.common.collect.r2_2
import com.google.common.collect.v_2
import java.util.Objects

/**
 * Library code the shrinker merged into PermissionHelper: appcompat's toolbar action-bar menu callback, a Compose
 * graphics holder and animation-spec lookup, guava's multimap builder, CollapsingToolbarLayout's insets listener and
 * coil's disk-cache snapshot. It reads private library members under shrunk names; the libraries do this work
 * themselves and nothing in the app creates these kinds, so it stays out of the build, unchanged.
 */
class PermissionHelperLibraryKinds : MenuCallback, s_2, OnApplyWindowInsetsListener {
    @JvmField
    val kind : Int
    @JvmField
    var target : Any? = null

    constructor() {
        kind = 4
        target = androidx.compose.ui.graphics.o_2()
    }

    fun getComposeGraphics(): androidx.compose.ui.graphics.o_2 {
        return target as androidx.compose.ui.graphics.o_2
    }

    fun createMultimap(): r2_2 {
        val map = (target as v_2<*, *>).e()
        val q2 = q2_2()
        val result = r2_2(map)
        result.d = q2
        return result
    }

    override fun onMenuItemSelected(menu: ActionMenu, item: MenuItem): Boolean {
        return false
    }

    override fun get(i: Int): c0_2 {
        return target as c0_2
    }

    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as CollapsingToolbarLayout
        val newInsets: WindowInsetsCompat? = if (layout.fitsSystemWindows) insets else null
        if (!Objects.equals(layout.z, newInsets)) {
            layout.z = newInsets
            layout.requestLayout()
        }
        return insets.l.o()
    }

    fun openDiskSnapshot(): coil.disk.f_2? {
        val editor = target as DiskEditor
        val cache = editor.cache as d_2
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.c((editor.entry as coil.disk.I_2).l)
        }
        return if (snapshot != null) coil.disk.f_2(snapshot) else null
    }

    override fun onMenuModeChange(menu: ActionMenu) {
        val actionBar =
            (target as l0_2)
        if (actionBar.a.l.p()) {
            actionBar.b.onPanelClosed(108, menu)
        } else {
            val decor = (target as l0_2).b
            if (decor.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                decor.onMenuOpened(108, menu)
            }
        }


    }
}
