/*
 * Connects the camera's beauty face panel and filter panel to a BeautyFilterViewModel and a
 * FilterManager renderer. Construction looks up the views and builds one BeautyFilterViewState
 * whose selection object both list adapters share. The init block then subscribes to the
 * ViewModel's two event flows and its category LiveData, wires adapters and listeners, clears the
 * selection and starts restoring the saved strengths. Filter-selection events reach the renderer
 * as setStyle plus a scene switch, and beauty-apply events reach it as setBeauty. The two hide
 * methods slide a visible panel down by its measured height over 500 ms, or hide it at once.
 */
package com.velronor.camera.view

import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.activity.a_2
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import androidx.room.z_2
import app.callback.MultiCallback
import app.camera3.FilterManager
import app.media4.Adapter
import androidx.lifecycle.ViewModelProvider
import com.velronor.camera.view.beauty.BeautyFilterCategoryAdapter
import com.velronor.camera.view.beauty.BeautyFilterGroupAdapter
import com.velronor.camera.view.beauty.BeautyFilterSelectionState
import com.velronor.camera.view.beauty.BeautyFilterViewModel
import com.velronor.camera.view.beauty.BeautyFilterViewState
import com.velronor.camera.view.beauty.repository.BeautyFilterRepository
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraActivityTrackListener
import com.velronor.moudle.camera.activity.ObjectSelectionListener
import kotlinx.coroutines.launch
import materials.MaterialCache
import kotlinx.coroutines.Dispatchers

/**
 * 美颜面板控制器。
 *
 * 管理 [BeautyFaceView] 与 [BeautyFilterView] 的显隐与联动。
 */
class BeautyPanelController(
    val activity: AppCompatActivity,
    val filterRenderModule: FilterManager
) {
    /**
     * These lookups run during construction, so the activity's layout must already be set; a
     * missing id fails the non-null property at once.
     */
    private val beautyFaceViewParent: FrameLayout =
        activity.findViewById(R.id.sfl_beauty_face_view_parent)
    val beautyFaceView: BeautyFaceView =
        activity.findViewById(R.id.bfv_beauty_face_view)
    val beautyFilterView: BeautyFilterView =
        activity.findViewById(R.id.bftv_filters_view)
    /** Dim layer shown over the preview while a beauty panel is open. */
    val maskView: View = activity.findViewById(R.id.v_beauty_panel_mask)
    /** The face panel's container. */
    val beautyLayout: View
        get() = beautyFaceViewParent
    val filterLayout: View
        get() = beautyFilterView

    /**
     * Scoped to the activity, so the same ViewModel instance survives configuration changes and is
     * the one any other caller gets from this activity.
     */
    val viewModel: BeautyFilterViewModel =
        ViewModelProvider(activity).get(BeautyFilterViewModel::class.java)
    val filterLoader = MaterialCache(activity)
    /** Holder of the cache that filter downloads go into (its target is [filterLoader]). */
    val downloader = MultiCallback(filterLoader, 25)
    val beautyRepository = BeautyFilterRepository(activity)
    var cache = HashMap<String, Int>()
    val defaultSmoothLevel = 75
    val defaultWhitenLevel = 50
    private val filterSelectionState = BeautyFilterSelectionState(null, 0)
    val filterSelector: BeautyFilterSelectionState
        get() = filterSelectionState
    /**
     * The state holds the same filterSelectionState object, so a selection change made through
     * filterSelector is seen by both adapters built from it.
     */
    val beautyFilterViewState = BeautyFilterViewState(
        selectedCategory = null,
        filterSelectionState = filterSelectionState,
        remoteFilterCategoryList = ArrayList(),
        downloadStateMap = HashMap()
    )
    val filterGroupAdapter = BeautyFilterGroupAdapter(beautyFilterViewState)
    val filterCategoryAdapter = BeautyFilterCategoryAdapter(beautyFilterViewState)
    val deferredValue = lazy(a_2(this, 3))

    var objectSelectionListener: ObjectSelectionListener? = null
    var cameraActivityTrackListener: CameraActivityTrackListener? = null

    init {
        // 使用观察者模式处理滤镜选择事件。
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.filterSelectionEventFlow.collect { event ->
                filterRenderModule.setStyle(event.remoteFilterMateId, event.style)
                // For each event the scene switch follows setStyle and uses the sceneId of the
                // same style.
                SceneIdentification.switchScenes(event.style.sceneId)
            }
        }

        // 使用观察者模式处理美颜参数应用事件。
        viewModel.viewModelScope.launch {
            viewModel.beautyStyleApplyEventFlow.collect { event ->
                filterRenderModule.setBeauty(event.appBeautyLevel, event.style.sceneId)
            }
        }

        // 观察滤镜分类列表变化。
        viewModel.categoryData.observe(
            activity,
            FunctionAdapterWrapper(z_2(this, 5))
        )

        filterCategoryAdapter.filterAdapter = CategoryItemBinder(this)
        filterGroupAdapter.filterClickListener = FilterItemBinder(this)

        beautyFilterView.setEnableFilter(false)
        // 清空当前选中的滤镜。
        filterSelectionState.selectedId = null
        beautyFilterView.filterGroupList.adapter = filterGroupAdapter
        beautyFilterView.categoryList.adapter = filterCategoryAdapter
        beautyFilterView.setBeautyFilterViewListener(MultiCallback(this, 10))
        beautyFaceView.setBeautyFaceViewListener(Adapter(this))
        // The saved face and filter strengths are read back: the sliders show them and the renderer uses them.
        viewModel.viewModelScope.launch { BeautyProgressApplier(this@BeautyPanelController).applyProgress() }
    }

    /** Expanded shows the face panel's container; collapsed hides it (the filter panel alone). */
    fun setExpanded(expanded: Boolean) {
        beautyFaceViewParent.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    fun hideFilterView(withAnimation: Boolean) {
        // Does nothing when the panel is not visible; a running slide is cancelled first so a new
        // one does not overlap it.
        if (beautyFilterView.visibility == View.VISIBLE) {
            beautyFilterView.clearAnimation()
            if (!withAnimation) {
                beautyFilterView.visibility = View.GONE
                return
            }

            val translateY = beautyFilterView.translationY
            val bottomOffset = beautyFilterView.measuredHeight.toFloat()
            // A view animation moves only the drawn view, not translationY or visibility. Example:
            // with measured height 400 and translationY 0 the panel slides from 0 to 400 px; a
            // panel already at or below its height is hidden directly.
            if (translateY < bottomOffset) {
                val animation = TranslateAnimation(0f, 0f, translateY, bottomOffset)
                animation.duration = 500L
                // The face-panel method passes 0 here instead of 1.
                animation.setAnimationListener(VisibilityAnimationListener(this, 1))
                beautyFilterView.startAnimation(animation)
            } else {
                beautyFilterView.visibility = View.GONE
            }
        }
    }

    /**
     * Same steps as hideFilterView, applied to beautyFaceView itself rather than to the parent
     * container that setExpanded toggles.
     */
    fun hideBeautyFaceView(withAnimation: Boolean) {
        if (beautyFaceView.visibility == View.VISIBLE) {
            beautyFaceView.clearAnimation()
            if (!withAnimation) {
                beautyFaceView.visibility = View.GONE
                return
            }

            val translateY = beautyFaceView.translationY
            val bottomOffset = beautyFaceView.measuredHeight.toFloat()
            if (translateY < bottomOffset) {
                val animation = TranslateAnimation(0f, 0f, translateY, bottomOffset)
                animation.duration = 500L
                animation.setAnimationListener(VisibilityAnimationListener(this, 0))
                beautyFaceView.startAnimation(animation)
            } else {
                beautyFaceView.visibility = View.GONE
            }
        }
    }
}
