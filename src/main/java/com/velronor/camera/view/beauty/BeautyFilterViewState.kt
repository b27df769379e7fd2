package com.velronor.camera.view.beauty

import com.velronor.camera.bean.RemoteFilterCategory

/**
 * State shared by the filter category strip and the filter group pages: the selected category id,
 * the filter selection, the category list and the download state of each filter id.
 */
class BeautyFilterViewState(
    var selectedCategory: String?,
    val filterSelectionState: BeautyFilterSelectionState,
    val remoteFilterCategoryList: MutableList<RemoteFilterCategory>,
    val downloadStateMap: MutableMap<String, FilterDownloadState>
)
