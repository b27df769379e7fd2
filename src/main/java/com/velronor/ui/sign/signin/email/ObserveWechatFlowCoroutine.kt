/*
 * Starts country loading with two handler callbacks, then keeps collecting WeChat auth results and
 * passes each one to SignInResultHandler.
 */
package com.velronor.ui.sign.signin.email

import com.velronor.camera.fragment.guides.GuideComposeContent
import com.velronor.hohemjoy.wxapi.WXEntryActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EmailSignInViewModel.ObserveWechatFlowCoroutine() {
    countryManager.loadCountries(
        userProfileApiService,
        EmailInputHandler(this, 4),
        GuideComposeContent(this, 7)
    )
    // collectLatest cancels an unfinished handler when a newer result arrives and suspends until
    // the flow completes.
    WXEntryActivity.authFlow.collectLatest { result ->
        SignInResultHandler(result)
    }
}
