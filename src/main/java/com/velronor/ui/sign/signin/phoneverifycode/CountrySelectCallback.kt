package com.velronor.ui.sign.signin.phoneverifycode

import com.velronor.sign.bean.CountryInfoBean

/**
 * Applies an explicit pick. It always overwrites the selected country and replaces the stored
 * list, unlike CountriesLoadedCallback.
 */
class CountrySelectCallback(private val viewModel: PhoneVerifyCodeViewModel) : (List<CountryInfoBean>, CountryInfoBean) -> Unit {
    override fun invoke(countries: List<CountryInfoBean>, bean: CountryInfoBean) {
        viewModel.mutableUiStatus.value = viewModel.uiStatus.value.copy(
            phoneCode = bean.phoneCode,
            curCountry = bean.name,
            curCountryID = bean.id,
            countries = countries
        )
    }
}

// Stores the country list; the given country is only applied while no country is selected yet.
class CountriesLoadedCallback(private val viewModel: PhoneVerifyCodeViewModel) : (List<CountryInfoBean>, CountryInfoBean) -> Unit {
    override fun invoke(countries: List<CountryInfoBean>, bean: CountryInfoBean) {
        // Reloading the list must not undo a country the user already selected. So the given
        // country is used only while the name is empty.
        if (viewModel.mutableUiStatus.value.curCountry.isEmpty()) {
            viewModel.mutableUiStatus.value = viewModel.uiStatus.value.copy(
                phoneCode = bean.phoneCode,
                curCountry = bean.name,
                curCountryID = bean.id,
                countries = countries
            )
        } else {
            viewModel.mutableUiStatus.value = viewModel.uiStatus.value.copy(
                countries = countries
            )
        }
    }
}
