/*
 * Callback taking a country name and acting by kind. Kind 0 matches the name in the loaded list,
 * kinds 1 and 2 only fill in a default when no country is set, and other kinds record the string
 * as a failure and force the default. HandleEventLambda uses kinds 0 and 1, CheckCountryCodeLambda
 * uses kind 2 and LoadCountriesLambda uses kind 3.
 */
package com.velronor.ui.sign.signup.choosecountry

import com.jalsanor.gopro.R
import com.velronor.network.Failed
import com.velronor.sign.bean.CountryInfoBean

class CountryNameHandler(
    private val viewModel: CountryPickerViewModel,
    // selects which callback this handler stands for
    private val kind: Int,
) : Function1<String, Unit> {

    override fun invoke(countryName: String) {
        when (this.kind) {
            0 -> {
                if (viewModel.uiState.value.curCountry != countryName) {
                    var countryBean: CountryInfoBean? = null
                    // Every group is scanned, so when two groups hold the same name the last one
                    // wins; with groups A and B both containing it, B's bean is used.
                    viewModel.uiState.value.countries.forEach {
                        // a group without the name keeps an earlier match
                        countryBean = it.second.find { bean -> bean.name == countryName } ?: countryBean
                    }
                    if (countryBean != null) {
                        // The !! is needed because countryBean is reassigned inside a lambda,
                        // which stops Kotlin from smart-casting it after the null check.
                        viewModel.uiState.value = viewModel.state.value.copy(
                            curCountry = countryBean!!.name,
                            curPhoneCode = countryBean!!.phoneCode,
                            curCountryID = countryBean!!.id
                        )
                    } else if (viewModel.uiState.value.curCountry.isNullOrEmpty()) {
                        viewModel.selectChinaCountry()
                    }
                }
            }

            1 -> {
                if (viewModel.uiState.value.curCountry.isNullOrEmpty()) {
                    viewModel.selectChinaCountry()
                }
            }

            2 -> {
                if (viewModel.uiState.value.curCountry.isNullOrEmpty()) {
                    // Unlike kind 1, this writes the HH_Country_China name, 86 and 40 directly
                    // instead of calling selectChinaCountry.
                    viewModel.uiState.value = viewModel.state.value.copy(
                        curCountry = viewModel.appContext.getString(R.string.HH_Country_China),
                        curPhoneCode = 86,
                        curCountryID = 40
                    )
                }
            }

            else -> {
                // The incoming string becomes the Failed payload, and the country fields are
                // overwritten even when one is already set.
                viewModel.uiState.value = viewModel.state.value.copy(
                    countryStatus = Failed(countryName),
                    curCountry = viewModel.appContext.getString(R.string.HH_Country_China),
                    curPhoneCode = 86,
                    curCountryID = 40
                )
            }
        }
    }

}
