/*
 * Base activity that, after the parent's onCreate, passes its window to b_2.C and installs an
 * ApplyInsetsListener on the decor view. Subclasses can override applyWindowInsets and
 * applyDisplayCutout to react to insets and cutouts. The base versions read status-bar and
 * navigation-bar insets and cutout safe insets and rectangles, and keep no state.
 */
package com.velronor.moment.solnenix

import android.os.Build
import android.os.Bundle
import com.calvetec.hohempro.baselib.base.BaseResetFontActivity
import java.util.Objects
import androidx.core.view.WindowInsetsCompat

abstract class BaseFullActivity : BaseResetFontActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The block is skipped when the activity has no window.
        window?.let {
            com.google.common.reflect.b_2.C(it)
            it.decorView.setOnApplyWindowInsetsListener(ApplyInsetsListener(this, 0))
        }
    }

    /**
     * Open for subclasses, which should call super first, as SolneNixStyleSelActivity does.
     */
    open fun applyWindowInsets(windowInsets: WindowInsetsCompat) {
        val statusBar = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBar = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        Objects.toString(statusBar)
        Objects.toString(navigationBar)
    }

    open fun applyDisplayCutout(displayCutout: androidx.core.view.DisplayCutoutCompat) {
        displayCutout.safeInsetTop
        displayCutout.safeInsetBottom
        val sdkInt = Build.VERSION.SDK_INT
        // The left and right safe insets are read only on API 28 and above.
        if (sdkInt >= 28) {
            displayCutout.safeInsetLeft
        }
        if (sdkInt >= 28) {
            displayCutout.safeInsetRight
        }
        // boundingRects is read on every API level, unlike the gated copy below.
        val safeStartAndEndLeft = displayCutout.boundingRects
        // Below API 28 this falls back to an empty list.
        val safeLeftRect = if (sdkInt >= 28) {
            displayCutout.boundingRects
        } else {
            emptyList<Any?>()
        }
        safeStartAndEndLeft.toString()
        Objects.toString(safeLeftRect)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
