package engine

/** Loads the tracking algorithms once per process; later calls return at once. */
object AlgorithmLoader {
    @Volatile
    var isLoaded: Boolean = false
        private set

    @JvmStatic
    @Synchronized
    fun ensureLoaded() {
        if (isLoaded) return
        // The algorithms ship inside the vision SDK classes; touching its entry point loads them.
        runCatching { Class.forName("com.velronor.visionsdk.core.TrackerInfo") }
        isLoaded = true
    }
}
