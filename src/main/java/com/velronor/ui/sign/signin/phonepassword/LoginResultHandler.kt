/*
 * Turns an authorization result into view-model state and a sign-in call. On success it shows
 * loading and signs in through LoginService with the result's openid and access token; on failure
 * it hides loading. State is written by copying viewModel.state.value into mutableState, so every
 * other field keeps its current value.
 */
package com.velronor.ui.sign.signin.phonepassword

import com.velronor.hohemjoy.wxapi.AuthorizeFailed
import com.velronor.hohemjoy.wxapi.AuthorizeSuccess
import com.velronor.hohemjoy.wxapi.WxApiBase
import com.velronor.utils.LoginService

internal class LoginResultHandler(private val viewModel: PhoneSignInViewModel) {

    /**
     * Results of any other type are ignored. A failed authorization only clears isShowLoading, which
     * hides the loading dialog.
     */
    suspend fun handle(result: WxApiBase) {
        when (result) {
            is AuthorizeSuccess -> handleAuthSuccess(result)
            is AuthorizeFailed -> viewModel.mutableState.value = viewModel.state.value.copy(isShowLoading = false)
        }
    }

    private suspend fun handleAuthSuccess(result: AuthorizeSuccess) {
        // Show the loading dialog while the authorized account signs in
        viewModel.mutableState.value = viewModel.state.value.copy(isShowLoading = true)

        // A new LoginService is built from the view model's context, API service and profile
        // helpers on each success. Its callbacks are bound to this view model, and the open-id
        // callback also receives this result's openid.
        LoginService(
            applicationContext = viewModel.applicationContext,
            apiService = viewModel.apiService,
            userProfileUseCase = viewModel.userProfileUseCase,
            userProfileManager = viewModel.userProfileManager
        ).loginWithDeviceInfo(
            openId = result.openid,
            accessToken = result.accessToken,
            onSuccess = ClearPasswordErrorLambda(viewModel)::invoke,
            onOpenIdSignIn = OpenIdSignInLambda(viewModel, result.openid)::invoke,
            onErrorMsg = PhonePasswordEmitLambda(viewModel)::invoke
        )
    }
}
