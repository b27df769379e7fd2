package com.velronor.ui.sign.signin.phonepassword

import logging.PreferencesUtils
import app.core.util.AppHelper

/**
 * Monitors for changes in the application's language code to ensure country data
 * matches the current locale. If a discrepancy is found, it triggers a refresh
 * of the country code list via the [CountryManager].
 *
 * It also handles the immediate toggling of the country picker visibility.
 *
 * ## Key Dependencies
 * - `userProfileApiService`: Used to fetch updated country list if the locale changes.
 * - `getStringPref`: Retrieves the stored country code to detect changes.
 *
 * @param viewModel The [PhoneSignInViewModel] holding the current state and UI callbacks.
 */
internal class CheckCountryCodeChange(private val viewModel: PhoneSignInViewModel) {
    suspend operator fun invoke() {
        val currentCountryCode = PreferencesUtils.getStringPref(
            viewModel.applicationContext,
            "CurrentCountryCode",
            ""
        )
        val language = AppHelper.getInstance().languageCode
        // A refetch starts only when the stored value differs from the app language code, and the
        // current phone code is passed as selectCountryCode.
        if (currentCountryCode != language) {
            val countryCode = viewModel.mutableState.value.phoneCode
            viewModel.countryManager.loadCurrentCountry(
                viewModel.userProfileApiService,
                PhonePasswordActions(viewModel, 5),
                CountrySelectionHandler(viewModel, 0),
                countryCode
            )
        }

        // The picker flips on every call, whether or not a refetch was started, and only after
        // fetchCountryCodes has returned.
        viewModel.mutableState.value =
            viewModel.state.value.copy(isShowCountryPicker = !viewModel.mutableState.value.isShowCountryPicker)
    }

}
