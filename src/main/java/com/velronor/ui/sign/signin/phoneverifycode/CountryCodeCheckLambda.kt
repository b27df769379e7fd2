/*
 * Reads the string saved under CountryManager.KEY_LANGUAGE, defaulting to empty, and compares it
 * with the default locale's language. On a mismatch, including an empty saved value against any
 * non-empty language, it asks countryManager to load the current country. That call receives
 * handlers bound to this view model and the form's current phone code. In every case it then flips
 * the country picker visibility flag, so repeated calls alternate between showing and hiding it.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.velronor.ui.countrymanage.CountryManager
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import logging.PreferencesUtils

public class CountryCodeCheckLambda(private final val viewModel: PhoneVerifyCodeViewModel) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        val countryCode: String = PreferencesUtils.getStringPref(viewModel.applicationContext, CountryManager.KEY_LANGUAGE, "");
        // Reload the country list when the saved country no longer matches the current one
        if (!(countryCode == Locale.getDefault().language)) {
            viewModel.countryManager.loadCurrentCountry(viewModel.userProfileApiService, InputChangeHandler(viewModel, 3),
                    CountrySelectCallback(viewModel), viewModel.formState.value.phoneCode);
        }
        viewModel.formState.value = viewModel.formStateHolder.value.copy(
                isShowCountryPicker = !viewModel.formState.value.isShowCountryPicker);
    }
}
