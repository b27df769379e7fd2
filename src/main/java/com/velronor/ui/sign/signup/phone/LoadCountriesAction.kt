/*
 * Loads the country list through the profile service. Its mode-1 updater keeps any country already
 * selected and only refreshes the list.
 */
package com.velronor.ui.sign.signup.phone

import kotlinx.coroutines.CoroutineScope

class LoadCountriesAction (private val viewModel: SignUpPhoneViewModel) {
    suspend operator fun invoke (scope: CoroutineScope) {
        viewModel.countryManager.loadCountries (
            viewModel.userProfileApiService,
            PhoneSignUpEventHandler (viewModel, 8),
            CountryListUpdater (viewModel, 1)
        )
    }
}
