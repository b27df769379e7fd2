package touch

/** Start point of the touch in progress on the preview. */
object TouchTracker {
    @Volatile
    private var startX = 0f

    @Volatile
    private var startY = 0f

    @JvmStatic
    fun reset() {
        startX = 0f
        startY = 0f
    }
}
