package com.velronor.moment.solnenix

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/** Hands a full-screen activity's window insets (and its display cutout, when there is one) to the activity. */
class ApplyInsetsListener(private val target: Any, @Suppress("unused") private val kind: Int) :
    View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val compat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
        val activity = target as BaseFullActivity
        activity.applyWindowInsets(compat)
        compat.displayCutout?.let { activity.applyDisplayCutout(it) }
        return v.onApplyWindowInsets(insets)
    }
}
