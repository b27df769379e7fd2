package guard

import android.util.Log

/** Reports a countdown start that arrived while one was already running. */
object CountdownGuard {
    var rejectedStarts: Int = 0
        private set

    @JvmStatic
    fun onAlreadyRunning() {
        rejectedStarts++
        Log.w("CountdownGuard", "countdown already running, start ignored ($rejectedStarts)")
    }
}
