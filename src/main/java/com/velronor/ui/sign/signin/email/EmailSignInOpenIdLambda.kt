package com.velronor.ui.sign.signin.email

import com.velronor.ui.sign.signup.phone.BindId

internal suspend fun EmailSignInViewModel.emitOpenId(openid:String)
{
    // Only isShowLoading changes; stop loading before handing the openid onward.
    uiState.value = readOnlyUiState.value.copy(
        isShowLoading = false
    )
    eventChannel.emit(BindId(openid))
}
