package com.velronor.ui.sign.signin.phonepassword

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.velronor.ui.sign.signin.phoneverifycode.LocationGrantState
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
internal suspend fun PermissionStateEffect(
    viewModel: PhoneSignInViewModel,
    permissionState: MultiplePermissionsState
) {
    // Reports the permission state.s allPermissionsGranted to the view model as a LocationGrantState event.
    viewModel.onEvent(LocationGrantState(permissionState.allPermissionsGranted))
}
