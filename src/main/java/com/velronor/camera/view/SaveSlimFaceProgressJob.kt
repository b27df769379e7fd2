/*
 * Suspending call saving the slim-face strength under a fixed key via the panel repository.
 */
package com.velronor.camera.view

class SaveSlimFaceProgressJob(
    private val panel: BeautyPanelController,
    private val progress: Int
) {
    suspend operator fun invoke() {
        panel.beautyRepository.saveStrength("BEAUTY_FACE_SLIM_FACE", progress)
    }
}
