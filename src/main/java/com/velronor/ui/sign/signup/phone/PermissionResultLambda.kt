package com.velronor.ui.sign.signup.phone

import kotlinx.coroutines.CoroutineScope

class PermissionResultLambda(
    private val viewModel: SignUpPhoneViewModel,
    private val permissionState: com.google.accompanist.permissions.l_2
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException when permissionState is not a c.
        viewModel.onEvent(PhoneLocation((permissionState as com.google.accompanist.permissions.c).l()))
    }
}
