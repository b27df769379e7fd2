/*
 * Pairs a View with an optional Window, and creates an n2_2 from the two only when the window is
 * non-null.
 */
package app.systembar

import android.view.View
import android.view.Window
import androidx.core.view.n2_2

class ViewWindowHolder(
	val view: View,
	val window: Window?,
) {
	val insetsController: n2_2? = window?.let { n2_2(view, it) }
}
