/*
 * Collects the view model's one-off effects and turns each into UI work. A Message shows a
 * snackbar with an agree action, and a PermissionRequestEffect starts the multiple-permission
 * request. Because collection uses collectLatest, a new effect cancels handling of the previous
 * one, including a snackbar still waiting for the user.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.velronor.ui.sign.signup.choosecountry

import android.content.Context
import androidx.compose.material.SnackbarResult
import androidx.compose.material.q4_2
import com.jalsanor.gopro.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import kotlinx.coroutines.flow.collectLatest
import com.google.accompanist.permissions.MultiplePermissionsState

class CollectCountryFlowLambda(
    private val context: Context,
    private val scaffoldState: q4_2,
    private val permissionState: MultiplePermissionsState,
    private val viewModel: CountryPickerViewModel
) {
    @OptIn(ExperimentalPermissionsApi::class)
    suspend operator fun invoke() {
        viewModel.eventFlow.collectLatest { effect ->
            when (effect) {
                is Message -> {
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // tapped; only a tap on the action sends AuthorizeAgreementState(true).
                    if (scaffoldState.I.showSnackbar(
                            effect.message,
                            context.getString(R.string.HH_Account_Agree)
                        ) == SnackbarResult.ActionPerformed
                    ) {
                        viewModel.onEvent(
                            AuthorizeAgreementState(true)
                        )
                    }
                }

                is PermissionRequestEffect -> {
                    (permissionState as MultiplePermissionsState).launchMultiplePermissionRequest()
                }
            }
        }
    }
}
