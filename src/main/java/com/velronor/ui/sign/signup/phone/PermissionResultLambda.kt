/*
 * Turns a multi-permission request result into a PhoneLocation event for the view model, passing
 * true only when allPermissionsGranted holds for the whole set.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.velronor.ui.sign.signup.phone

import kotlinx.coroutines.CoroutineScope
import com.google.accompanist.permissions.MultiplePermissionsState

class PermissionResultLambda(
    private val viewModel: SignUpPhoneViewModel,
    private val permissionState: MultiplePermissionsState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.onEvent(PhoneLocation((permissionState as MultiplePermissionsState).allPermissionsGranted))
    }
}
