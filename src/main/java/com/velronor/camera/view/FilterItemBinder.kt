/*
 * Handles a bound filter according to its download state. A downloaded filter becomes the
 * selection, gets its saved strength or the default, and is applied to the view and the render
 * module; a not-downloaded filter with network is marked downloading and fetched by a coroutine on
 * the IO dispatcher in the view model scope, wired to BeautyActionLambda kind 0 for progress and
 * MultiActionLambda kind 0 for completion. A filter already downloading, one with no state entry,
 * or one not downloaded while offline is left unchanged.
 */
package com.velronor.camera.view

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.bean.RemoteFilterItem
import com.velronor.camera.view.beauty.DownloadFilterCoroutine
import com.velronor.camera.view.beauty.FilterItemViewHolder
import com.huawei.hms.framework.common.NetworkUtil
import kotlinx.coroutines.launch
import materials.MaterialCache
import kotlinx.coroutines.Dispatchers

class FilterItemBinder(val controller: BeautyPanelController) : ItemBinder {
    override fun onBindItem(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        val filterHolder = holder as FilterItemViewHolder
        val filter = item as RemoteFilterItem?
        if (filter != null) {
            val title = filter.title
            val id = filter.id
            val downloadState = controller.beautyFilterViewState.downloadStateMap[id]
            if (downloadState != null) {
                // 16385: not downloaded, 16386: downloading, otherwise downloaded
                val state = downloadState.state
                if (state != 16385) {
                    if (state != 16386) {
                        val selectionState = controller.beautyFilterViewState.filterSelectionState
                        selectionState.selectedId = id
                        // The strength stored for this id wins; only an id with no cached value
                        // falls back to the default smooth level.
                        val progress = controller.cache[id] ?: controller.defaultSmoothLevel
                        selectionState.filterProgress = progress
                        filterHolder.updateSelection(true)
                        val view = controller.beautyFilterView
                        view.refreshVisibleGroups()
                        view.setEnableFilter(true)
                        view.setFilterProgress(selectionState.filterProgress)
                        val settings = controller.cameraActivityTrackListener
                        settings?.onToggleChanged(true)
                        controller.filterRenderModule.applyFilter(filter, selectionState.filterProgress)
                    } else {
                        filter.id
                    }
                } else {
                    val activity = controller.activity
                    // Offline, nothing changes here and the filter stays not downloaded.
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        downloadState.state = 16386
                        filterHolder.updateDownloadState(16386)
                        // The job check stops a second download from being launched while one is
                        // recorded; the bar shows 50 until the first progress callback arrives.
                        if (downloadState.downloadJob == null) {
                            filterHolder.setDownloadProgress(50)
                            val progressCallback = BeautyActionLambda(downloadState, filterHolder, filter, 0)
                            val completeCallback = MultiActionLambda(0, downloadState, controller, filterHolder, filter)
                            val materialCache = MaterialCache(activity)
                            val scope = controller.viewModel.viewModelScope
                            val downloadFilterCoroutine = DownloadFilterCoroutine(
                                materialCache = materialCache,
                                filter = filter,
                                filterActionListener = completeCallback,
                                viewModel = controller.viewModel,
                                filterDownloadProgressListener = progressCallback
                            )
                            // The job is kept so the completion callback can clear it to null,
                            // which allows a later retry.
                            downloadState.downloadJob = scope.launch(Dispatchers.IO, block = downloadFilterCoroutine)
                        }
                    }
                }
            }
        }
    }
}
