package engine

/** Loads the tracking algorithms once per process; later calls return at once. */
object AlgorithmLoader {
    @Volatile
    var isLoaded: Boolean = false
        private set

    var loadTimeMillis: Long = 0L
        private set

    @JvmStatic
    @Synchronized
    fun ensureLoaded() {
        if (isLoaded) return
        val start = System.currentTimeMillis()
        // The algorithms ship inside the vision SDK classes; touching its entry point loads them.
        runCatching { Class.forName("com.velronor.visionsdk.core.TrackerInfo") }
        loadTimeMillis = System.currentTimeMillis() - start
        isLoaded = true
    }
}
