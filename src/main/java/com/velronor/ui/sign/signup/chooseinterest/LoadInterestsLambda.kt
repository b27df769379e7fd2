package com.velronor.ui.sign.signup.chooseinterest

internal suspend fun ChooseInterestHandler.LoadInterestsLambda() {
    mutableUiState.value = uiState.value.copy(isLoading = true)
    // The list loads only while isLoaded is false; refreshState runs on every call.
    if (!isLoaded) {
        interests = userSessionManager.loadInterestList(context)
    }
    refreshState()
}
