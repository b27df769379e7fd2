/*
 * Compares the stored CurrentCountryCode preference (empty by default) with the languageCode from
 * AppHelper's instance, and when they differ asks countryManager to reload the current country;
 * the dialog flag is toggled either way.
 */
package com.velronor.ui.sign.signup.choosecountry

import app.core.util.AppHelper
import logging.PreferencesUtils

class CheckCountryCodeLambda(
    private val viewModel: CountryPickerViewModel
) {
    suspend operator fun invoke() {
        val countryCode = PreferencesUtils.getStringPref(viewModel.appContext, "CurrentCountryCode", "")
        val currentCountryCode = AppHelper.getInstance()
        if (countryCode != currentCountryCode.languageCode) {
            val currentPhoneCode = viewModel.uiState.value.curPhoneCode
            viewModel.countryManager.loadCurrentCountry(
                viewModel.userProfileApi,
                CountryNameHandler(viewModel, 2),
                CountryListHandler(viewModel, 0),
                currentPhoneCode
            )
        }
        // This runs whether or not a reload happened, so each call flips isShowDialog.
        viewModel.uiState.value = viewModel.state.value.copy(isShowDialog = !viewModel.uiState.value.isShowDialog)
    }
}
