/*
 * Loads the country list into the view model's country manager, then hands each result from
 * WXEntryActivity.authFlow to a new LoginResultHandler.
 */
package com.velronor.ui.sign.signin.phonepassword

import com.velronor.hohemjoy.wxapi.WXEntryActivity
import kotlinx.coroutines.flow.collectLatest

internal class LoginFlowCollector(private val viewModel: PhoneSignInViewModel) {

    suspend fun collect() {
        viewModel.countryManager.loadCountries(
            apiService = viewModel.userProfileApiService,
            actions = PhonePasswordActions(viewModel, 6),
            onSelectedCountryUpdated = CountrySelectionHandler(viewModel, 1)
        )

        // authFlow is collected only after loadCountries returns; collectLatest cancels the
        // handling of an older result when a newer one arrives.
        WXEntryActivity.authFlow.collectLatest { result ->
            LoginResultHandler(viewModel).handle(result)
        }
    }
}
