/*
 * Prepares the verify-code screen by asking countryManager to load the country list. It then
 * collects WeChat authorization results from WXEntryActivity.authFlow with collectLatest, which
 * suspends until that flow completes. A newer result cancels any handling of the previous one that
 * is still suspended. A success shows loading and signs in through LoginService with the result's
 * openid and access token. A failure only hides loading.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.velronor.hohemjoy.wxapi.AuthorizeFailed
import com.velronor.hohemjoy.wxapi.AuthorizeSuccess
import com.velronor.hohemjoy.wxapi.WXEntryActivity
import com.velronor.utils.LoginService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

public class PhoneVerifyCodeStartLambda(private final val viewModel: PhoneVerifyCodeViewModel) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.countryManager.loadCountries(viewModel.userProfileApiService, InputChangeHandler(viewModel, 6),
                CountriesLoadedCallback(viewModel));
        // React to WeChat authorization results
        WXEntryActivity.authFlow.collectLatest { result ->
            when (result) {
                is AuthorizeSuccess -> {
                    viewModel.formState.value = viewModel.formStateHolder.value.copy(isShowLoading = true);
                    val openid = result.openid;
                    // The callbacks are passed in this order: ResetStateLambda, OpenIdLoginLambda
                    // holding this openid, and PhoneInputLambda, each bound to this view model.
                    LoginService(viewModel.applicationContext, viewModel.signApiService, viewModel.userProfileUseCase,
                            viewModel.userProfileManager).loginWithDeviceInfo(openid, result.accessToken,
                            ResetStateLambda(viewModel)::invoke, OpenIdLoginLambda(viewModel, openid)::invoke,
                            PhoneInputLambda(viewModel)::invoke);
                }
                is AuthorizeFailed -> {
                    // No error state is set here; only the loading indicator is cleared.
                    viewModel.formState.value = viewModel.formStateHolder.value.copy(isShowLoading = false);
                }
            }
        }
    }
}
