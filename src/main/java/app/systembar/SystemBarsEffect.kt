/*
 * Holds a fixed scrim color and its mapper. It also resolves, during composition, which Window
 * belongs to the current View and wraps both in a remembered ViewWindowHolder.
 */
package app.systembar

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.platform.LocalView
import composeutil.ComposeUtils

object SystemBarsEffect {
	val scrimColor =
		a0_2.l(
			0f,
			0f,
			0f,
			0.3f,
			ColorSpaces.Srgb,
		)
	val scrimMapper = ScrimColorMapper

	@Composable
	fun rememberViewWindow(): ViewWindowHolder {
		val view = LocalView.current
		// Dialog window first, otherwise the window of the Activity found by unwrapping the context
		val window = (view.parent as? DialogWindowProvider)?.window ?: run {
			var context = view.context
			// The loop stops at the first Activity or at the first context that is not a
			// ContextWrapper. If no Activity is reached, window ends up null.
			while (context !is Activity && context is ContextWrapper) {
				context = context.baseContext
			}
			(context as? Activity)?.window
		}

		// The holder is keyed on both view and window, so a new insets controller is built only when either of
		// them changes.
		return remember(view, window) { ViewWindowHolder(view, window) }
	}

	/** Java entry for lowered callers: [rememberViewWindow] run in [composer]. */
	@JvmStatic
	fun rememberViewWindow(composer: Composer): ViewWindowHolder = ComposeUtils.get(composer) { rememberViewWindow() }
}
