package androidx.compose.material3

/** DividerDefaults.Thickness in dp, for lowered code. */
object e0_2 {
    @JvmField val l: Float = DividerDefaults.Thickness.value
}
