/*
 * Tells the phone verify-code view model whether every permission in a multiple-permission state
 * is currently granted.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * Needed because MultiplePermissionsState belongs to Accompanist's experimental permissions API.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal suspend fun PermissionCheckEffect(
    viewModel: PhoneVerifyCodeViewModel,
    permissionState: MultiplePermissionsState
) {
    // Each call sends exactly one LocationGrantState event built from permissionState.allPermissionsGranted.
    viewModel.onEvent(LocationGrantState(permissionState.allPermissionsGranted))
}
