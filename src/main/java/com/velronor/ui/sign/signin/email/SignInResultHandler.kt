package com.velronor.ui.sign.signin.email

import com.velronor.hohemjoy.wxapi.AuthorizeFailed
import com.velronor.hohemjoy.wxapi.AuthorizeSuccess
import com.velronor.hohemjoy.wxapi.WxApiBase
import com.velronor.utils.LoginService
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent

/**
 * 处理微信授权结果
 *
 * 成功：显示加载状态，并用 openid 和 access_token 登录
 * 失败：关闭加载状态
 */
suspend fun EmailSignInViewModel.SignInResultHandler(result: WxApiBase) {
    when (result) {
        is AuthorizeSuccess -> {
            // Loading is turned on before the network login; every outcome turns it off again.
            _uiState.value = uiState.value.copy(isShowLoading = true)
            // Kept in a local so the bind callback gets the same openid that was authorized.
            val openId = result.openid
            LoginService(
                applicationContext, signInApiService,
                userProfileUseCase, userProfileManager
            ).loginWithDeviceInfo(
                openId = openId,
                accessToken = result.accessToken,
                onSuccess = {
                    _uiState.value = uiState.value.copy(isShowLoading = false)
                    eventChannel.emit(ConnectedMessage)
                },
                onOpenIdSignIn = { emitOpenId(openId) },
                onErrorMsg = { message ->
                    _uiState.value = uiState.value.copy(isShowLoading = false)
                    eventChannel.emit(MessageEvent(message))
                }
            )
        }

        is AuthorizeFailed -> {
            // A failed authorization only hides the loading state. No error is shown from here.
            _uiState.value = uiState.value.copy(isShowLoading = false)
        }
    }
}
