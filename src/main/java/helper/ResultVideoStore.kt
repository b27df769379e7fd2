package helper

import android.content.Context
import java.io.File

/** Finds the sample result videos that the camera screen shows for a mode. */
class ResultVideoStore private constructor() {
    private val cache = HashMap<String, File>()

    /**
     * Returns the video [name] from the app's files folder, or null while [context] or [name] is
     * missing or no such file exists.
     */
    fun load(context: Context?, name: String?): File? {
        if (context == null || name.isNullOrEmpty()) return null
        synchronized(cache) {
            cache[name]?.let { if (it.exists()) return it }
            val file = File(context.filesDir, name)
            if (!file.exists()) return null
            cache[name] = file
            return file
        }
    }

    companion object {
        private val INSTANCE = ResultVideoStore()

        @JvmStatic
        fun getInstance(): ResultVideoStore = INSTANCE
    }
}
