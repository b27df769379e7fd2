package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier

/** pointerInput(key, block) for lowered code, whose block is a suspend lambda held as Function2. */
object g0_2 {
    @JvmStatic
    fun l(modifier: Modifier, key: Any?, block: Function2<*, *, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        return modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
    }

    /** The scope's size as lowered code reads it: width in the high 32 bits, height in the low 32 bits. */
    @JvmStatic
    fun size(scope: PointerInputScope): Long =
        (scope.size.width.toLong() shl 32) or (scope.size.height.toLong() and 0xffffffffL)
}
