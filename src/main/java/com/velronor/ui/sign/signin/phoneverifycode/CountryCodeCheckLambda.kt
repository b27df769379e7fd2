package com.velronor.ui.sign.signin.phoneverifycode

import app.core.util.AppHelper
import kotlinx.coroutines.CoroutineScope
import logging.PreferencesUtils

public class CountryCodeCheckLambda(private final val viewModel: PhoneVerifyCodeViewModel) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        // A missing preference reads as an empty string and is compared like any other code.
        val countryCode: String = PreferencesUtils.getStringPref(viewModel.app, "CurrentCountryCode", "");
        AppHelper.Companion.getInstance();
        // Reload the country list when the saved country no longer matches the current one
        if (!(countryCode == AppHelper.getLanguageCode())) {
            viewModel.countryHelper.reloadCountries(viewModel.countryDataSource, InputChangeHandler(viewModel, 3),
                    CountrySelectCallback(viewModel, 0), viewModel._uiState.value.phoneCode);
        }
        // Toggles the picker whether or not a reload ran, so each call either opens or closes it.
        viewModel._uiState.value = viewModel.uiState.value.copy(
                isShowCountryPicker = !viewModel._uiState.value.isShowCountryPicker);
    }
}
