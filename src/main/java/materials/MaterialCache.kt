/*
 * Maps a filter id to a file inside a hidden materials folder under the app cache directory.
 */
package materials

import android.content.Context

import java.io.File

class MaterialCache(context: Context) {
    val directory: File

    init {
        directory = File(context.cacheDir, ".materials")
    }

    fun fileFor(filterId: String): File {
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // The folder is created on first use.
        return File(directory, filterId)
    }
}
