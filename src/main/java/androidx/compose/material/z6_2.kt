package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeLowered
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** Lowered-code entry point for Snackbar(snackbarData, modifier); the styling arguments keep their defaults. */
object z6_2 {
    @JvmStatic
    fun I(
        snackbarData: SnackbarData, modifier: Modifier?, actionOnNewLine: Boolean, shape: Shape?, backgroundColor: Any?,
        contentColor: Any?, actionColor: Any?, elevation: Any?, composer: Composer, changed: Int, defaults: Int
    ) = invokeLowered(composer) {
        Snackbar(snackbarData, if (defaults and 2 != 0 || modifier == null) Modifier else modifier)
    }
}
