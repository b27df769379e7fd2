package app.camera3

import android.content.Context
import beauty.BeautyParams
import app.render2.RenderManager
import app.render2.ResourceRequest
import app.task3.DispatchRunnable
import com.velronor.camera.bean.RemoteFilterItem
import kotlinx.coroutines.internal.x_2
import materials.MaterialCache

/**
 * Filter changes are posted to the GL handler, so the render thread applies them in posting order.
 */
class FilterManager(context: Context, val renderManager: RenderManager) {

    val bufferPool = BeautyParams(0)
    val fileCache = MaterialCache(context)

    var currentFilter: ResourceRequest? = null

    fun applyFilter(filter: RemoteFilterItem?, filterIntensity: Int) {
        // A null filter clears the current request, and the post below then carries null.
        if (filter == null) {
            currentFilter = null
        }
        renderManager.glHandler.post(
            DispatchRunnable(
                2,
                renderManager,
                filter?.let {
                    // A request is rebuilt from the cached file only when the filter id changes.
                    if (currentFilter?.key != filter.id) {
                        currentFilter =
                            ResourceRequest(
                                filter.id,
                                x_2(
                                    fileCache.fileFor(filter.id).absolutePath,
                                    1,
                                ),
                                filterIntensity,
                            )
                    }
                    // Intensity is updated even on reuse, so an intensity-only change still
                    // reaches the renderer.
                    currentFilter?.state = filterIntensity
                    currentFilter
                },
            )
        )
    }
}
