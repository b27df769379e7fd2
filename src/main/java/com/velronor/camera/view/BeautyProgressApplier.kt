/*
 * Loads every stored beauty strength into the controller cache, applies the slim-face and
 * eye-resize values to the render manager, then mirrors them into beautyFaceView. A key missing
 * from the cache falls back to controller.defaultWhitenLevel.
 */
package com.velronor.camera.view

class BeautyProgressApplier(private val controller: BeautyPanelController) {
    suspend fun applyProgress() {

        controller.cache = controller.beautyRepository.getAllStrengths() as HashMap<String, Int>

        val strength = controller.cache["BEAUTY_FACE_SLIM_FACE"] ?: controller.defaultWhitenLevel
        val reStrength = controller.cache["BEAUTY_FACE_RESIZE_EYE"] ?: controller.defaultWhitenLevel

        val tempPool = controller.filterRenderModule.bufferPool
        // Strengths are whole numbers scaled by 0.01, so a stored 60 becomes 0.6 in the render
        // parameters.
        tempPool.eyeResize = reStrength * 0.01f
        controller.filterRenderModule.renderManager.setFilterParams(tempPool)

        val slimPool = controller.filterRenderModule.bufferPool
        slimPool.faceSlim = strength * 0.01f
        controller.filterRenderModule.renderManager.setFilterParams(slimPool)

        // These setters also move the seek bars inside BeautyFaceView.
        controller.beautyFaceView.slimProgress = strength
        controller.beautyFaceView.resizeEyesProgress = reStrength
    }
}
