/*
 * Emits a ToAuthorizeEvent on the verify-code view model's event flow. The event carries the
 * localized permission-failed tip text read from the app's string resources.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.ToAuthorizeEvent
import kotlinx.coroutines.CoroutineScope

public class PermissionFailedTipsLambda(private final val viewModel: PhoneVerifyCodeViewModel) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.eventFlow.emit(ToAuthorizeEvent(viewModel.applicationContext.getString(R.string.HH_Authority_PermissionFailed_Tips)));
    }
}
