/*
 * Reacts to a camera request value by mirroring whether it is true into a Compose state. A true
 * request launches the camera if the permission is granted, hands off to the rationale callback if
 * one is due, and otherwise shows an explanatory dialog. The controller's camera value is reset to
 * null on the launch and rationale paths, but not when the dialog is shown.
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
class CameraPermissionResultHandler(
    private val context: Context,
    private val permissionCameraState: MutableState<Boolean>,
    private val cameraPermissionState: PermissionState,
    private val photoPermissionController: PhotoPermissionController,
    private val permissionRationale: ((Boolean) -> Unit)?
) {
    operator fun invoke(permission: Boolean?) {
        // null and false both clear the state and end the call with no further action.
        permissionCameraState.value = permission == true
        if (permission == true && cameraPermissionState.status.isGranted) {
            photoPermissionController.postCameraValue(null)
            // cameraLauncher is nullable, so if it is unset the value is still cleared but no
            // camera opens.
            photoPermissionController.cameraLauncher?.launch(Unit)
        } else if (permission == true) {
            if (cameraPermissionState.status.shouldShowRationale) {
                photoPermissionController.postCameraValue(null)
                // The rationale callback is optional, and when it is absent this branch only
                // clears the posted value.
                permissionRationale?.invoke(false)
            } else {
                // Reached when no rationale is due, meaning not yet asked or permanently denied.
                // Only the dialog's next button dismisses it and starts the system permission
                // request, and close runs no action here.
                PermissionDialog
                    .createWithMessage(
                        context, R.string.HH_Authority_Permission_Camera_AvatarTips
                    ).apply {
                        listener = object : PermissionDialogListener {
                            override fun onCloseClicked(dialog: PermissionDialog) {}

                            override fun onNextClicked(dialog: PermissionDialog) {
                                dialog.dismiss()
                                cameraPermissionState.launchPermissionRequest()
                            }
                        }
                    }.show()
            }
        }
    }
}
