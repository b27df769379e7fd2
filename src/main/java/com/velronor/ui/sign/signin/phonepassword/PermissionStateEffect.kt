package com.velronor.ui.sign.signin.phonepassword

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.l_2
import com.velronor.ui.sign.signin.phoneverifycode.LocationGrantState

@OptIn(ExperimentalPermissionsApi::class)
internal suspend fun PermissionStateEffect(
    viewModel: PhoneSignInViewModel,
    permissionState: l_2
) {
    // Reports the permission state's l() result to the view model as a LocationGrantState event.
    viewModel.onEvent(LocationGrantState(permissionState.l()))
}
