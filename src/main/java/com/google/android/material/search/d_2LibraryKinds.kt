package com.google.android.material.search

import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.e_2

/**
 * Library code that the shrinker merged into d_2: SearchView's touch handler and a text field end-icon delegate's
 * touch handler (material). It reads private members under shrunk names, so it stays out of the build; the library
 * sets these listeners itself.
 */
class d_2LibraryKinds(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val target = target
        when (kind) {
            0 -> {
                val i = SearchView.C

                if ((target as SearchView).d()) {
                    target.c()
                }
                // Returning false leaves the touch to the view's own handling.
                return false
            }
            1 -> {
                val delegate = target as e_2

                if (event.action == MotionEvent.ACTION_UP) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val iconDelegate = delegate
                    // Only a release within 300 ms of the last one keeps the flag set.
                    if (!(currentTimeMillis - iconDelegate.m >= 0 && currentTimeMillis - iconDelegate.m <= 300)) {
                        iconDelegate.j = false
                    }
                    // t() runs while j still reflects the gap check. A gap over 300 ms, or a
                    // negative one after a clock change, clears it. j is set back to true only
                    // afterwards.
                    iconDelegate.t()
                    iconDelegate.j = true
                    // The timestamp is taken after t() returns, so the next release is measured
                    // from here.
                    iconDelegate.m = System.currentTimeMillis()
                }
                return false
            }
            else -> throw IllegalStateException("d_2LibraryKinds kind " + kind)
        }
    }
}
