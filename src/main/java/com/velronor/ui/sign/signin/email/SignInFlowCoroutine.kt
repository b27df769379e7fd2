/*
 * Asks countryManager to pick a country by location; action 8 supplies the permission-failed tip
 * callback.
 */
package com.velronor.ui.sign.signin.email

internal suspend fun EmailSignInViewModel.SignInFlowCoroutine() {
    countryManager.selectCountryByLocation(
        EmailInputHandler(this, 5),
        EmailInputHandler(this, 6),
        SignInActionLambda(this, 8)
    )
}
