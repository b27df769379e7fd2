package com.velronor.ui.countrymanage

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColorScheme

/** Compose values for lowered Java code, which cannot reach Compose's inline-class members. */
object CountrySearchBridges {

    /** The pointer position of [change], boxed as an Offset. */
    @JvmStatic
    fun position(change: PointerInputChange): Any = change.position

    /** The x of the pointer position of [change]. */
    @JvmStatic
    fun positionX(change: PointerInputChange): Float = change.position.x

    /** [base] in the theme's text colour at [fontSizeSp] sp. */
    @JvmStatic
    fun themedStyle(base: TextStyle, colors: AppColorScheme, fontSizeSp: Int): TextStyle =
        base.copy(color = colors.textColor, fontSize = fontSizeSp.sp)
}
