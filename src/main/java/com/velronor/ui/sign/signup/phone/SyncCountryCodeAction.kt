/*
 * Compares the stored current country code with the app language code. Only when they differ does
 * it reload the current country, using a mode-0 updater that overwrites the selection. In either
 * case the country picker's visibility then flips.
 */
package com.velronor.ui.sign.signup.phone

import kotlinx.coroutines.CoroutineScope
import app.core.util.AppHelper
import logging.PreferencesUtils

/** Syncs country code with language settings */
class SyncCountryCodeAction (private val viewModel: SignUpPhoneViewModel) {
    suspend operator fun invoke (scope: CoroutineScope) {
        val currentCountryCode = PreferencesUtils.getStringPref (
            viewModel.context,
            "CurrentCountryCode",
            ""
        )
        val languageCode = AppHelper.getInstance ().languageCode

        // The phone code already in the form is passed to the lookup.
        if (currentCountryCode != languageCode) {
            viewModel.countryManager.loadCurrentCountry (
                viewModel.userProfileApiService,
                PhoneSignUpEventHandler (viewModel, 5),
                CountryListUpdater (viewModel, 0),
                viewModel.formState.value.phoneCode
            )
        }

        // The toggle reads the flag from formState but copies the rest from currentFormState.
        viewModel.formState.value = viewModel.currentFormState.value.copy (
            isShowCountryPicker = !viewModel.formState.value.isShowCountryPicker
        )
    }
}
