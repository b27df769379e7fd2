package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Base colors of the light and dark schemes. */
object ThemePalette {
    val Black = Color(0xFF000000)
    val White = Color(0xFFFFFFFF)
    val DarkSurface = Color(0xFF1C1C1E)
    val LightSurface = Color(0xFFF5F5F5)
    val LightDialog = Color(0xFFFFFFFF)
    val Accent = Color(0xFFFF4D00)
    val Gray = Color(0xFF8E8E93)
    val Highlight = Color(0xFFFF4D00)
    val Warning = Color(0xFFFF3B30)
    val Alert = Color(0xFFFFCC00)
}
