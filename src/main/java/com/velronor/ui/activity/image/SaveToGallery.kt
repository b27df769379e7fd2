/*
 * Carries the image URL for a save-to-gallery request handled by ImageViewModel.onEvent.
 */
package com.velronor.ui.activity.image

data class SaveToGallery(
    val imgUrl: String,
) : ImageScreenKt()
