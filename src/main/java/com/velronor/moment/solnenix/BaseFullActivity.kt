package com.velronor.moment.solnenix

import android.os.Build
import android.os.Bundle
import com.calvetec.hohempro.baselib.base.BaseResetFontActivity
import java.util.Objects
import androidx.core.view.WindowInsetsCompat

abstract class BaseFullActivity : BaseResetFontActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            com.google.common.reflect.b_2.C(it)
            // Subclasses receive insets through applyWindowInsets and applyDisplayCutout, which
            // they can override.
            it.decorView.setOnApplyWindowInsetsListener(ApplyInsetsListener(this, 0))
        }
    }

    /**
     * Open for subclasses, which should call super first, as SolneNixStyleSelActivity does.
     */
    open fun applyWindowInsets(windowInsets: WindowInsetsCompat) {
        val statusBar = windowInsets.l.d(1)
        val navigationBar = windowInsets.l.d(2)
        Objects.toString(statusBar)
        Objects.toString(navigationBar)
    }

    open fun applyDisplayCutout(displayCutout: androidx.core.view.h_2) {
        displayCutout.l()
        displayCutout.I()
        val sdkInt = Build.VERSION.SDK_INT
        // The cutout queries below need API 28 or higher. Older devices skip them, and the
        // safe-area value becomes an empty list.
        if (sdkInt >= 28) {
            androidx.core.view.f_2.f(displayCutout.l)
        }
        if (sdkInt >= 28) {
            androidx.core.view.f_2.d(displayCutout.l)
        }
        val safeStartAndEndLeft = displayCutout.o()
        val safeLeftRect = if (sdkInt >= 28) {
            androidx.core.view.f_2.o(displayCutout.l)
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
