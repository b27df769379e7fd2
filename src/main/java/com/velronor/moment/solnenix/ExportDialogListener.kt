/*
 * Handles the export dialog's three buttons for its export activity: each button dismisses the
 * dialog, and share also clears every storyboard's video path, saves the shot group and finishes
 * the activity with RESULT_OK.
 */
package com.velronor.moment.solnenix

import android.app.Activity
import androidx.fragment.app.DialogFragment

internal class ExportDialogListener(
    val activity: SolneNixStyleExportActivity
) : ExportActionListener {
    override fun onShareClick(dialog: DialogFragment) {
        dialog.dismiss()
        activity.shotGroup?.storyboards?.forEach { storyboard -> storyboard.videoPath = null }
        activity.shotGroup?.saveToLocal()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onEditClick(dialog: DialogFragment) {
        dialog.dismiss()
    }

    override fun onDeleteClick(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
