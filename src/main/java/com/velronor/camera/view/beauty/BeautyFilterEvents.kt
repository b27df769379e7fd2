package com.velronor.camera.view.beauty

/** Render style of a filter; [sceneId] is the scene the camera's scene detection switches to. */
data class FilterStyle(val sceneId: Int)

/** The filter material [remoteFilterMateId] was picked, to be rendered with [style]. */
data class FilterSelectionEvent(val remoteFilterMateId: String, val style: FilterStyle)

/** The beauty level [appBeautyLevel] is applied for [style]'s scene. */
data class BeautyStyleApplyEvent(val appBeautyLevel: Int, val style: FilterStyle)
