/*
 * Pairs a View with an optional Window, and creates a WindowInsetsControllerCompat from the two only when the window is
 * non-null.
 */
package app.systembar

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

class ViewWindowHolder(
	val view: View,
	val window: Window?,
) {
	val insetsController: WindowInsetsControllerCompat? = window?.let { WindowInsetsControllerCompat(it, view) }
}
