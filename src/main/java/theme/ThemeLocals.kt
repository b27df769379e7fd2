package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Composition locals of the app theme. */
object ThemeLocals {

    /** The current [AppColors]; read outside the app theme it fails. */
    @JvmField
    val LocalAppColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf {
        error("No AppColors provided")
    }
}
