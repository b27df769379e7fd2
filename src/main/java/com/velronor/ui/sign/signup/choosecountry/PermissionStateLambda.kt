package com.velronor.ui.sign.signup.choosecountry

import com.google.accompanist.permissions.ExperimentalPermissionsApi

/**
 * Sends the state read from permissionState to the view model as a LocationGrantState event.
 */
class PermissionStateLambda(
    private val viewModel: CountryPickerViewModel,
    private val permissionState: com.google.accompanist.permissions.l_2
) {
    @OptIn(ExperimentalPermissionsApi::class)
    suspend operator fun invoke() {
        viewModel.onEvent(LocationGrantState((permissionState as com.google.accompanist.permissions.c).l()))
    }
}
