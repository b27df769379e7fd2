package com.velronor.ui.sign.signin.phoneverifycode

import com.google.accompanist.permissions.l_2

private suspend fun PermissionCheckEffect(
    viewModel: PhoneVerifyCodeViewModel,
    permissionState: l_2
) {
    // Each call sends exactly one LocationGrantState event built from permissionState.l().
    viewModel.onEvent(LocationGrantState(permissionState.l()))
}
