/*
 * Click listener for the export screen's toolbar whose action selects one of three behaviors.
 * Action 0 asks the user to confirm deletion, action 1 asks the user to confirm export, and any
 * other value shares the saved file. Both dialogs are ExportDialogFragment instances shown through
 * the activity's fragment manager, and each gets its own listener before it is shown. Sharing
 * reads audioFile from the activity and sends it as a content URI through a system chooser.
 */
package com.velronor.moment.solnenix

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import com.velronor.moudle.camera.R
import java.io.File

class ToolbarClickListener(val activity: SolneNixStyleExportActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // 点击展示删除对话框
                val dialog = SolneNixStyleExportActivity.ExportDialogFragment(
                    R.string.HH_Recreate_DeleteTips,
                    activity.getColor(R.color.black_alpha_70),
                    activity.getColor(R.color.black),
                    R.string.HH_Public_Confirm,
                    R.string.HH_Public_Cancel
                )
                // Delete confirmations go to ExportDialogListener, and exports go to
                // SolneNixExportDialogListener.
                dialog.actionListener = ExportDialogListener(activity)
                val fragmentManager = activity.supportFragmentManager
                // The tag lets the fragment manager find this dialog again by name.
                dialog.show(fragmentManager, "DeleteTips")
            }

            1 -> {
                // 点击展示保存对话框
                val dialog = SolneNixStyleExportActivity.ExportDialogFragment(
                    R.string.HH_Recreate_ExportTips,
                    activity.getColor(R.color.black),
                    activity.getColor(R.color.color_velronor_theme),
                    null,
                    null
                )
                // Unlike the delete dialog, this one gets null for both button texts.
                dialog.actionListener = SolneNixExportDialogListener(activity)
                val fragmentManager = activity.supportFragmentManager
                dialog.show(fragmentManager, "ExportTips")
            }

            else -> {
                // 保存的位置
                val file: File? = activity.audioFile
                // Nothing happens until an export has set the file (CallbackHolder.onSaved).
                if (file != null) {
                    // 组合起来一个可调用的Uri
                    val uri: Uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, uri)
                        type = "video/*"
                    }
                    // The chooser, titled "share", lets the user pick the receiving app each time.
                    activity.startActivity(Intent.createChooser(shareIntent, "share"))
                }
            }
        }
    }
}
