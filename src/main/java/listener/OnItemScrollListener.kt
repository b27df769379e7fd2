package listener

/** Position of the bottom bar's scrolling mode strip. */
interface OnItemScrollListener {
    val scrollBarX: Float

    fun getScrollBarWidth(): Int

    fun getViewLeftX(): Int
}
