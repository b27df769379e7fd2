package com.velronor.ui.sign.signin.email

import com.velronor.hohemjoy.wxapi.AuthorizeFailed
import com.velronor.hohemjoy.wxapi.AuthorizeSuccess
import com.velronor.hohemjoy.wxapi.WxApiBase
import com.velronor.utils.LoginService

/**
 * 处理微信授权结果
 *
 * 成功：显示加载状态，并用 openid 和 access_token 登录
 * 失败：关闭加载状态
 */
suspend fun EmailSignInViewModel.SignInResultHandler(result: WxApiBase) {
    when (result) {
        is AuthorizeSuccess -> {
            // Loading is turned on before the network login. This branch never turns it off again.
            _uiState.value = uiState.value.copy(isShowLoading = true)
            // Kept in a local so the failure callback passes the same openid to onEvent.
            val openId = result.openid
            LoginService(
                applicationContext, signInApiService,
                userProfileUseCase, userProfileManager
            ).loginWithDeviceInfo(
                openId = openId,
                accessToken = result.accessToken,
                onLoginSuccess = {
                    submitSignIn(
                        it
                    )
                },
                onLoginFailure = { errorCode -> onEvent(errorCode, openId) },
                onResetCountryCode = { _, _ -> resetCountryCode() }
            )
        }

        is AuthorizeFailed -> {
            // A failed authorization only hides the loading state. No error is shown from here.
            _uiState.value = uiState.value.copy(isShowLoading = false)
        }
    }
}
