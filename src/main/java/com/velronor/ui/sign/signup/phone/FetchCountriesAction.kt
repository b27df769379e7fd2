/*
 * Has the country manager select a country by location, passing two event handlers and a lambda
 * that runs a phone event action.
 */
package com.velronor.ui.sign.signup.phone

import kotlinx.coroutines.CoroutineScope

class FetchCountriesAction (private val viewModel: SignUpPhoneViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.countryManager.selectCountryByLocation(
            PhoneSignUpEventHandler(viewModel, 6),
            PhoneSignUpEventHandler(viewModel, 7),
            { PhoneEventAction(viewModel, 13).invoke() }
        )
    }
}
