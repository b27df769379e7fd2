/*
 * Handles a gallery request value the same way the camera handler does. It first mirrors whether
 * the value is true into a Compose state. A true request opens the gallery when permission is
 * granted, defers to the rationale callback when a rationale is due, and otherwise shows a storage
 * explanation dialog. The posted gallery value is reset to null only on the launch and rationale
 * paths.
 */
package com.velronor.utils

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import com.calvetec.hohempro.baselib.R
import app.dialog2.PermissionDialog
import app.dialog2.PermissionDialogListener

@OptIn(ExperimentalPermissionsApi::class)
class GalleryPermissionResultHandler(
    private val context: Context,
    private val permissionGalleryState: MutableState<Boolean>,
    private val galleryPermissionState: PermissionState,
    private val photoPermissionController: PhotoPermissionController,
    private val permissionRationale: ((Boolean) -> Unit)?
) {
    operator fun invoke(permission: Boolean?) {
        // Any value other than true, including null, clears the state and nothing else happens.
        permissionGalleryState.value = permission == true
        if (permission == true && galleryPermissionState.status.isGranted) {
            photoPermissionController.postGalleryValue(null)
            // The gallery launcher is started with a null input, and if galleryLauncher is unset
            // the value is still cleared but nothing opens.
            photoPermissionController.galleryLauncher?.launch(null)
        } else if (permission == true) {
            if (this.galleryPermissionState.status.shouldShowRationale) {
                photoPermissionController.postGalleryValue(null)
                // The callback is optional, so without it this path only clears the posted value.
                permissionRationale?.invoke(false)
            } else {
                // Shown when no rationale is due, either on a first request or after a permanent
                // denial. The system request starts only from the dialog's next button, and close
                // does nothing here.
                PermissionDialog
                    .createWithMessage(context, R.string.HH_Authority_Permission_Storage_Tips)
                    .apply {
                        listener = object : PermissionDialogListener {
                            override fun onCloseClicked(dialog: PermissionDialog) {}

                            override fun onNextClicked(dialog: PermissionDialog) {
                                dialog.dismiss()
                                galleryPermissionState.launchPermissionRequest()
                            }
                        }
                    }
                    .show()
            }
        }
    }
}
