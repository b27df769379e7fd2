package androidx.compose.runtime

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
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

/**
 * [f] as the lambda type the caller reads, with a plain cast: Kotlin's `as` to a function type checks the arity, which a
 * ComposableLambda (Function2 to Function21 at once) reports as 2.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> lambdaOf(f: Any?): T = f as T

/** A Color given as a Color (Kotlin callers) or as its packed Long value (Java and lowered callers). */
internal fun colorOf(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> Color(value.toULong())
    else -> Color.Unspecified
}

/** A Dp given as a Dp or as its Float value. */
internal fun dpOf(value: Any?): Dp = when (value) {
    is Dp -> value
    is Number -> Dp(value.toFloat())
    else -> Dp.Unspecified
}

/** A TextUnit given as a TextUnit or packed in a Long (unit type in the high word, float bits in the low word). */
internal fun textUnitOf(value: Any?): TextUnit {
    if (value is TextUnit) return value
    val packed = value as? Long ?: return TextUnit.Unspecified
    val number = Float.fromBits((packed and 0xffffffffL).toInt())
    return when (packed and 0xff00000000L) {
        0x100000000L -> number.sp
        0x200000000L -> number.em
        else -> TextUnit.Unspecified
    }
}

/** Like [invokeLowered], for a composable that returns a value. */
internal fun <T> invokeLoweredValue(composer: Composer, body: @Composable () -> T): T {
    @Suppress("UNCHECKED_CAST")
    return (body as Any as (Composer, Int) -> T).invoke(composer, 1)
}
