/*
 * Holds a fixed scrim color and its mapper. It also resolves, during composition, which Window
 * belongs to the current View and wraps both in a remembered ViewWindowHolder.
 */
package app.systembar

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.colorspace.a_2
import androidx.compose.ui.window.b0_2
import androidx.compose.ui.window.d0_2
import androidx.compose.ui.platform.LocalView

object SystemBarsEffect {
	val scrimColor =
		a0_2.l(
			0f,
			0f,
			0f,
			0.3f,
			a_2.o,
		)
	val scrimMapper = ScrimColorMapper

	@Composable
	fun rememberViewWindow(): ViewWindowHolder {
		val view = LocalView.current
		// Dialog window first, otherwise the window of the Activity found by unwrapping the context
		val window = (view.parent as? d0_2)?.let { (it as b0_2).f } ?: run {
			var context = view.context
			// The loop stops at the first Activity or at the first context that is not a
			// ContextWrapper. If no Activity is reached, window ends up null.
			while (context !is Activity && context is ContextWrapper) {
				context = context.baseContext
			}
			(context as? Activity)?.window
		}

		// The holder is keyed on both view and window, so a new n2_2 is built only when either of
		// them changes.
		return remember(view, window) { ViewWindowHolder(view, window) }
	}
}
