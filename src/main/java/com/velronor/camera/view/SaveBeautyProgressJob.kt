/*
 * Suspending call saving one beauty strength under the given key via the panel repository.
 */
package com.velronor.camera.view

class SaveBeautyProgressJob(
    private val panel: BeautyPanelController,
    private val key: String,
    private val progress: Int
) {
    suspend operator fun invoke() {
        panel.beautyRepository.saveStrength(key, progress)
    }
}
