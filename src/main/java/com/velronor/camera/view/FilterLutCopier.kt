/*
 * Copies LUT images from the camera/FilterImageLut asset folder into files chosen by
 * controller.filterLoader, then launches DefaultCategoryLoader on the main dispatcher. The copying
 * runs synchronously on the calling thread; only the category load is launched in the receiver
 * scope.
 */
package com.velronor.camera.view

import android.content.res.AssetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class FilterLutCopier(private val controller: BeautyPanelController) {
    // Copies the bundled LUT assets into the filter cache, skipping files that already exist
    fun CoroutineScope.copy() {

        val manager: AssetManager = controller.activity.assets
        val t1 = System.currentTimeMillis()
        val files: Array<String>? = manager.list("camera/FilterImageLut")

        if (files != null) {
            for (name: String in files) {

                // Names containing png map to the text before the first dot, so warm.png becomes
                // warm and a.b.png becomes a; other names are used unchanged.
                val lut = if (name.contains("png")) {
                    controller.filterLoader.fileFor(name.split(".")[0])
                } else {
                    controller.filterLoader.fileFor(name)
                }
                if (!lut.exists()) {
                    // Writing to a .tmp sibling and renaming keeps half-copied data away from the
                    // final name; any failure deletes the temp file, so a later run retries
                    // because lut still does not exist.
                    val tmp = File(lut.path + ".tmp")
                    runCatching {
                        manager.open("camera/FilterImageLut/$name").use { input ->
                            tmp.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                        if (!tmp.renameTo(lut)) tmp.delete()
                    }.onFailure { tmp.delete() }
                }
            }
        }
        // Launched after every asset has been tried, so the category load starts only once copying
        // has ended.
        launch(Dispatchers.Main) {
            DefaultCategoryLoader(controller).load()
        }
        val t2 = System.currentTimeMillis()
    }
}
