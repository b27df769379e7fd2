package engine

import android.content.Context

/** Holds the application context for the tracking engine, which has no context of its own. */
class AppContextHolder private constructor() {
    var context: Context? = null

    companion object {
        @JvmStatic
        val instance: AppContextHolder = AppContextHolder()
    }
}
