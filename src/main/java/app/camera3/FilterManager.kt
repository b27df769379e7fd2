package app.camera3

import android.content.Context
import beauty.BeautyParams
import app.render2.RenderManager
import app.render2.ResourceRequest
import app.task3.DispatchRunnable
import com.velronor.camera.bean.RemoteFilterItem
import com.velronor.camera.view.beauty.FilterStyle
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

    /**
     * Renders the downloaded filter material [remoteFilterMateId] (the style's scene switch is done by the caller).
     * The intensity of the filter already shown is kept; a first filter starts at the screen's default of 50.
     */
    fun setStyle(remoteFilterMateId: String, style: FilterStyle) {
        val intensity = currentFilter?.state ?: 50
        if (currentFilter?.key != remoteFilterMateId) {
            currentFilter = ResourceRequest(
                remoteFilterMateId,
                x_2(fileCache.fileFor(remoteFilterMateId).absolutePath, 1),
                intensity,
            )
        }
        renderManager.glHandler.post(DispatchRunnable(2, renderManager, currentFilter))
    }

    /** Applies the beauty level (0-100) as the strength of the face filter parameters. */
    fun setBeauty(appBeautyLevel: Int, sceneId: Int) {
        bufferPool.strength = appBeautyLevel * 0.01f
        renderManager.setFilterParams(bufferPool)
    }
}
