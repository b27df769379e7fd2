/*
 * Builds a new s_2 from the result of a0_2.h, applied to SystemBarsEffect.scrimColor and the input
 * color's l value.
 */
package app.systembar

import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.s_2

object ScrimColorMapper : (s_2) -> s_2 {
	override fun invoke(color: s_2): s_2 {
		val blended = a0_2.h(
			SystemBarsEffect.scrimColor,
			color.l,
		)

		return s_2(blended)
	}
}
