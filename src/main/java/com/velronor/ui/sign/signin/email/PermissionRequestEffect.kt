package com.velronor.ui.sign.signin.email

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.c
import com.google.accompanist.permissions.l_2
import com.velronor.ui.sign.signin.phoneverifycode.LocationGrantState

@Composable
fun PermissionRequestEffect(viewModel: EmailSignInViewModel, permissionState: l_2) {
 // Keyed on l(), so each new result is sent again as a LocationGrantState event.
 LaunchedEffect((permissionState as c).l(), viewModel) {
  viewModel.onEvent(LocationGrantState((permissionState as c).l()))
 }
}
