/*
 * Reads whether every requested permission is granted and passes that flag to the view model as a
 * LocationGrantState, the event type HandleEventLambda expects.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.velronor.ui.sign.signup.choosecountry

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

class PermissionStateLambda(
    private val viewModel: CountryPickerViewModel,
    private val permissionState: MultiplePermissionsState
) {
    @OptIn(ExperimentalPermissionsApi::class)
    suspend operator fun invoke() {
        viewModel.onEvent(LocationGrantState((permissionState as MultiplePermissionsState).allPermissionsGranted))
    }
}
