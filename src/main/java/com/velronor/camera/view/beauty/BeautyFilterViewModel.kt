package com.velronor.camera.view.beauty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.MutableSharedFlow
import com.velronor.camera.bean.RemoteFilterCategory
import api.DownloadService
import api.OrderApi

class BeautyFilterViewModel : ViewModel() {
    /**
     * Written with postValue from the sync coroutine. categoryData exposes this same object
     * read-only to observers.
     */
    val categories = MutableLiveData<List<RemoteFilterCategory>?>()

    val categoryData: LiveData<List<RemoteFilterCategory>?> = categories

    /**
     * Both services must be assigned before syncFilterConfig runs, or access throws.
     */
    lateinit var remoteFilterService: OrderApi
    lateinit var localFilterService: DownloadService
    val gson = GsonBuilder().create()

    /** Filter picks, collected by BeautyPanelController (renderer style and scene). */
    val filterSelectionEventFlow = MutableSharedFlow<FilterSelectionEvent>(extraBufferCapacity = 1)

    /** Beauty levels applied for a style's scene, collected by BeautyPanelController. */
    val beautyStyleApplyEventFlow = MutableSharedFlow<BeautyStyleApplyEvent>(extraBufferCapacity = 1)
}
