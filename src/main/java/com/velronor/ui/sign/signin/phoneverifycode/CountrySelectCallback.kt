/*
 * Two function objects write a chosen country and a grouped country list into the view model's
 * form state. Each one builds the new state by copying formStateHolder.value and then assigns the
 * result to formState.value. CountrySelectCallback always replaces the current country.
 * CountriesLoadedCallback replaces it only while curCountry in formState is still empty.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.velronor.sign.bean.CountryInfoBean

class CountrySelectCallback(private val viewModel: PhoneVerifyCodeViewModel) : (List<Pair<String, List<CountryInfoBean>>>, CountryInfoBean) -> Unit {
    override fun invoke(countries: List<Pair<String, List<CountryInfoBean>>>, bean: CountryInfoBean) {
        // Fields not named in the copy keep the values they have in formStateHolder, not the
        // values in formState.
        viewModel.formState.value = viewModel.formStateHolder.value.copy(
            phoneCode = bean.phoneCode,
            curCountry = bean.name,
            curCountryId = bean.id,
            countries = countries
        )
    }
}

// Stores the country list; the given country is only applied while no country is selected yet.
class CountriesLoadedCallback(private val viewModel: PhoneVerifyCodeViewModel) : (List<Pair<String, List<CountryInfoBean>>>, CountryInfoBean) -> Unit {
    override fun invoke(countries: List<Pair<String, List<CountryInfoBean>>>, bean: CountryInfoBean) {
        // The test reads formState, but both branches below copy from formStateHolder.
        if (viewModel.formState.value.curCountry.isEmpty()) {
            viewModel.formState.value = viewModel.formStateHolder.value.copy(
                phoneCode = bean.phoneCode,
                curCountry = bean.name,
                curCountryId = bean.id,
                countries = countries
            )
        } else {
            // A country that is already chosen stays as it is, and only the list is replaced. So a
            // reload cannot undo what the user picked.
            viewModel.formState.value = viewModel.formStateHolder.value.copy(
                countries = countries
            )
        }
    }
}
