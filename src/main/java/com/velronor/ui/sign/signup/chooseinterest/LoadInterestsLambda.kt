/*
 * Updates the UI state via copy, reloads interests from userSessionManager unless they are already
 * loaded, then refreshes state.
 */
package com.velronor.ui.sign.signup.chooseinterest

internal suspend fun ChooseInterestHandler.LoadInterestsLambda() {
    mutableUiState.value = ChooseInterestUiState.copy(uiState.value, false, false, true, 3)
    if (!isLoaded) {
        interests.clear()
        interests.addAll(userSessionManager.loadInterestList(context))
    }
    refreshState()
}
