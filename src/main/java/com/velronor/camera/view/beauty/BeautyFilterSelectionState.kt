/*
 * Holds the chosen filter id and its strength; select sets both together.
 */
package com.velronor.camera.view.beauty

data class BeautyFilterSelectionState(
    var selectedId: String?,
    var filterProgress: Int
) {
    fun select(id: String?, progress: Int) {
        selectedId = id
        filterProgress = progress
    }
}
