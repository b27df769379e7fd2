package com.velronor.moudle.camera.activity

import android.content.DialogInterface
import app.gallery.GalleryFragment

/** Buttons of the gallery's delete dialog. Kind 1, cancel: closes the dialog and deletes nothing. */
class DialogButtonListener(
    private val fragment: GalleryFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
