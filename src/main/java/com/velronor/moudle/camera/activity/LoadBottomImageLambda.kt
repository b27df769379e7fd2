package com.velronor.moudle.camera.activity

import com.bumptech.glide.Glide

/**
 * Lambda for loading the thumbnail at the bottom of the camera screen.
 */
class LoadBottomImageLambda(
    private val activity: CameraActivityKt,
    private val uri: String?
) {
    operator fun invoke() {
        val view = activity.mBottomView
        // A null uri leaves the button's current image in place. The load is scoped to the button.
        if (uri != null) {
            Glide.with(view.albumButton).load(uri).into(view.albumButton)
        }
    }
}
