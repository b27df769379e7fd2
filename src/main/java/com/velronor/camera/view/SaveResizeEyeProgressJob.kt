/*
 * Suspending call saving the eye-resize strength under a fixed key via the panel repository.
 */
package com.velronor.camera.view

class SaveResizeEyeProgressJob(
    private val panel: BeautyPanelController,
    private val progress: Int
) {
    suspend operator fun invoke() {
        panel.beautyRepository.saveStrength("BEAUTY_FACE_RESIZE_EYE", progress)
    }
}
