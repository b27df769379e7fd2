package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier

/** pointerInput(key, block) for lowered code, whose block is a suspend lambda held as Function2. */
object g0_2 {
    @JvmStatic
    fun l(modifier: Modifier, key: Any?, block: Function2<*, *, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        return modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
    }
}
