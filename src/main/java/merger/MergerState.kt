package merger

/** Progress of the template merge in hand; cleared whenever a template project is loaded. */
object MergerState {
    @Volatile
    private var mergedClips = 0

    @JvmStatic
    @Synchronized
    fun reset() {
        mergedClips = 0
    }
}
