package theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import app.ui.theme.AppColorScheme
import app.ui.theme.ThemeColors

/**
 * The app theme: a Material 3 theme (wallpaper colors when [dynamicColor] is asked for and the
 * platform has them) around the app's own color scheme.
 */
object AppTheme {
    /** The current app color scheme; the local that [ThemeColors.ThemeContent] provides. */
    @JvmField
    val LocalColors: ProvidableCompositionLocal<AppColorScheme> = ThemeColors.LocalColors

    val colors: AppColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    @Composable
    operator fun invoke(
        darkTheme: Boolean = isSystemInDarkTheme(),
        dynamicColor: Boolean = false,
        content: @Composable () -> Unit
    ) {
        val colorScheme = when {
            dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                val context = LocalContext.current
                if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            }
            darkTheme -> darkColorScheme()
            else -> lightColorScheme()
        }
        MaterialTheme(colorScheme = colorScheme) {
            ThemeColors.ThemeContent(darkTheme = darkTheme, content = content)
        }
    }
}
