package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.theme.ThemeColors

/** Composition locals of the app theme. */
object ThemeLocals {

    /** The current [AppColors]; the local that [ThemeColors.ThemeContent] provides. */
    @JvmField
    val LocalAppColors: ProvidableCompositionLocal<AppColors> = ThemeColors.LocalColors
}
