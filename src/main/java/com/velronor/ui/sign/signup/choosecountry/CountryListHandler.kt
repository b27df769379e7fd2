/*
 * Callback that receives the grouped country list plus one country and writes both into the view
 * model's state; kind 0 is used by CheckCountryCodeLambda and kind 1 by LoadCountriesLambda.
 */
package com.velronor.ui.sign.signup.choosecountry

import com.velronor.network.SuccessResult
import com.velronor.sign.bean.CountryInfoBean

class CountryListHandler(
    private val viewModel: CountryPickerViewModel,
    // selects which callback this handler stands for
    private val kind: Int,
): Function2<List<Pair<String, List<CountryInfoBean>>>, CountryInfoBean, Unit> {

    override fun invoke(countries: List<Pair<String, List<CountryInfoBean>>>, bean: CountryInfoBean) {
        when (kind) {
            0 -> {
                viewModel.uiState.value = viewModel.state.value.copy(
                    curCountry = bean.name,
                    curPhoneCode = bean.phoneCode,
                    curCountryID = bean.id,
                    countries = countries
                )
            }

            else -> {
                // Any kind other than 0 also sets countryStatus to SUCCESS, which is the only
                // difference from the branch above.
                viewModel.uiState.value = viewModel.state.value.copy(
                    curCountry = bean.name,
                    curPhoneCode = bean.phoneCode,
                    curCountryID = bean.id,
                    countries = countries,
                    countryStatus = SuccessResult.SUCCESS
                )
            }
        }
    }

}
