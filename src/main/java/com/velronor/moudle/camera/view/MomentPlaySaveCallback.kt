package com.velronor.moudle.camera.view

import android.view.View
import app.camera.state.MomentPlayDialog
import app.camera.state.RephotographListener
import app.moment.MomentPlayCallback

/**
 * Save and close of the moment result dialog opened by [MomentPlayView.showMomentPlayDialog]: both
 * close the dialog and bring the moment layout back; save then hands the video's path to [onSave].
 * A [listener] that is a RephotographListener is told when the user shoots again.
 */
class MomentPlaySaveCallback(view: MomentPlayView, listener: Any?, private val onSave: (String) -> Unit) : MomentPlayCallback() {

    init {
        playView = view
        rephotographListener = listener as? RephotographListener
    }

    override fun onSaveVideo(dialog: MomentPlayDialog) {
        val path = dialog.videoPath
        close(dialog)
        onSave(path)
    }

    override fun onClose(dialog: MomentPlayDialog) {
        close(dialog)
    }

    private fun close(dialog: MomentPlayDialog) {
        // The view's dismiss listener clears its momentPlayDialog reference.
        dialog.dismiss()
        val view = playView as MomentPlayView
        view.previewImageView?.visibility = View.GONE
        view.momentLayout.visibility = View.VISIBLE
    }
}
