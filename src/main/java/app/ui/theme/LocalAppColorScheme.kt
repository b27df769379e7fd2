package app.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The current [AppColorScheme]; the same local that [ThemeColors.ThemeContent] provides. */
val LocalAppColorScheme: ProvidableCompositionLocal<AppColorScheme>
    get() = ThemeColors.LocalColors
