package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's color scheme; the other names are the roles that screens read. */
data class AppColorScheme(
    val background: Color,
    val surface: Color,
    val headerBackground: Color,
    val accent: Color,
    val divider: Color,
    val dialogBackground: Color,
    val hint: Color,
    val footerBackground: Color,
    val highlight: Color,
    @get:JvmName("getOnBackground") val onBackground: Color,
    val warning: Color,
    val alert: Color,
) {
    val textColor: Color get() = onBackground
    val primaryText: Color get() = onBackground
    val secondaryText: Color get() = hint
    val secondaryColor: Color get() = hint
    val accentColor: Color get() = accent
    val progressColor: Color get() = accent
    val border: Color get() = divider
    val dividerColor: Color get() = divider
    val dangerColor: Color get() = warning
    val cardColor: Color get() = surface
    val backgroundColor: Color get() = background
    val containerColor: Color get() = surface
    val errorColor: Color get() = warning
    val borderColor: Color get() = divider
    val textPrimary: Color get() = onBackground
    val buttonPrimary: Color get() = accent
    val buttonSecondary: Color get() = surface
    val selectedColor: Color get() = accent
    val unselectedColor: Color get() = hint
    val primary: Color get() = accent
    val onPrimary: Color get() = onBackground
    val textSecondary: Color get() = hint
    val textHint: Color get() = hint
    val textError: Color get() = warning
    val btnText: Color get() = onBackground
    val btnBackgroud: Color get() = accent
    val switchBtnText: Color get() = onBackground
    val switchBtnBackground: Color get() = surface

    @get:JvmName("getIconTint")
    val iconTint: Color get() = onBackground

    @get:JvmName("getOnSurfaceVariant")
    val onSurfaceVariant: Color get() = hint

    @get:JvmName("getCardBackground")
    val cardBackground: Color get() = surface

    // Lowered composables read the roles below as calls.
    @JvmName("textColor") fun textColor(): Color = textColor
    @JvmName("primaryText") fun primaryText(): Color = primaryText
    @JvmName("secondaryText") fun secondaryText(): Color = secondaryText
    @JvmName("accentColor") fun accentColor(): Color = accentColor
    @JvmName("accent") fun accent(): Color = accent
    @JvmName("divider") fun divider(): Color = divider
    @JvmName("iconTint") fun iconTint(): Color = iconTint
    @JvmName("background") fun background(): Color = background
    @JvmName("surface") fun surface(): Color = surface

    // Shrunk role getters the lowered screens call, matched by use: o titles and body text, e
    // secondary and cancel text, g/l button text/background, c the cancel button background, b/d
    // chosen/unchosen marks, a errors, f the page background.
    @JvmName("o") fun o(): Color = textPrimary
    @JvmName("e") fun e(): Color = textSecondary
    @JvmName("g") fun g(): Color = btnText
    @JvmName("l") fun l(): Color = btnBackgroud
    @JvmName("c") fun c(): Color = switchBtnBackground
    @JvmName("b") fun b(): Color = selectedColor
    @JvmName("d") fun d(): Color = unselectedColor
    @JvmName("a") fun a(): Color = errorColor
    @JvmName("f") fun f(): Color = containerColor
}
