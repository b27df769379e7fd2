package androidx.compose.ui.text.style

/** A boxed text alignment as lowered code builds it (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
class c(@JvmField val value: Int) {
    val textAlign: TextAlign
        get() = when (value) {
            1 -> TextAlign.Left
            2 -> TextAlign.Right
            3 -> TextAlign.Center
            4 -> TextAlign.Justify
            5 -> TextAlign.Start
            6 -> TextAlign.End
            else -> TextAlign.Unspecified
        }

    companion object {
        /** Center alignment. */
        @JvmStatic
        fun l(): c = c(3)
    }
}
