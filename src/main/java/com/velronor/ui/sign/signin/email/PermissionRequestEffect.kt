/*
 * Forwards the combined permission result to the view model as a LocationGrantState event.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.velronor.ui.sign.signin.email

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.velronor.ui.sign.signin.phoneverifycode.LocationGrantState
import com.google.accompanist.permissions.MultiplePermissionsState

@Composable
fun PermissionRequestEffect(viewModel: EmailSignInViewModel, permissionState: MultiplePermissionsState) {
 // The effect runs on first composition and again whenever allPermissionsGranted flips or the view
 // model changes, so each new value is sent once.
 LaunchedEffect((permissionState as MultiplePermissionsState).allPermissionsGranted, viewModel) {
  viewModel.onEvent(LocationGrantState((permissionState as MultiplePermissionsState).allPermissionsGranted))
 }
}
