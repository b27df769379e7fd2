package androidx.compose.runtime

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Runs [body] in [composer] as the compiled caller of a composable would: lowered code holds an explicit
 * composer and cannot call a library composable (or its mangled JVM name) itself.
 */
internal fun invokeLowered(composer: Composer, body: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (body as Any as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** A Color from its packed value as lowered code passes it. */
internal fun colorOf(packed: Long): Color = Color(packed.toULong())

/** A TextUnit from its packed value (unit type in the high word, float bits in the low word). */
internal fun textUnitOf(packed: Long): TextUnit {
    val value = Float.fromBits((packed and 0xffffffffL).toInt())
    return when (packed and 0xff00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** Like [invokeLowered], for a composable that returns a value. */
internal fun <T> invokeLoweredValue(composer: Composer, body: @Composable () -> T): T {
    @Suppress("UNCHECKED_CAST")
    return (body as Any as (Composer, Int) -> T).invoke(composer, 1)
}
