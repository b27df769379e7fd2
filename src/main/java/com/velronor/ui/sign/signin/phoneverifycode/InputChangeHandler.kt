/*
 * Applies an input callback's value to the form, choosing the action by a fixed index. Indices 0
 * to 2 cast the argument and forward it as an event, and the rest handle the country. Country
 * updates write a copy of formStateHolder's value into formState, and only when no country is set
 * or a different name is picked. A null or wrongly typed argument makes the cast throw.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import com.jalsanor.gopro.R

class InputChangeHandler(
    private val viewModel: PhoneVerifyCodeViewModel,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> viewModel.onEvent(ChangePhoneNumber(p1 as String))
            1 -> viewModel.onEvent(ChangeVerifyCode(p1 as String))
            2 -> viewModel.onEvent(UnFocus(p1 as UnFocusType))
            3 -> {
                // No country chosen yet: fall back to China
                if (viewModel.formState.value.curCountry.isEmpty()) {
                    viewModel.formState.value = viewModel.formStateHolder.value.copy(
                        phoneCode = 86,
                        curCountry = viewModel.applicationContext.getString(R.string.HH_Country_China),
                        curCountryId = 40
                    )
                }
            }

            4 -> {
                val countryName = p1 as String
                // Picking the current country again changes nothing.
                if (countryName != viewModel.formState.value.curCountry) {
                    // Searches every group's country list and takes the first entry whose name
                    // matches, so duplicate names resolve to the first one found.
                    val country = viewModel.formState.value.countries.flatMap { it.second }
                        .find { it.name == countryName }
                    if (country != null) {
                        viewModel.formState.value = viewModel.formStateHolder.value.copy(
                            phoneCode = country.phoneCode,
                            curCountry = country.name,
                            curCountryId = country.id
                        )
                    } else if (viewModel.formState.value.curCountry.isEmpty()) {
                        viewModel.setDefaultCountryChina()
                    }
                }
            }

            5 -> {
                if (viewModel.formState.value.curCountry.isEmpty()) {
                    viewModel.setDefaultCountryChina()
                }
            }

            else -> {
                if (viewModel.formState.value.curCountry.isEmpty()) {
                    viewModel.formState.value = viewModel.formStateHolder.value.copy(
                        phoneCode = 86,
                        curCountry = viewModel.applicationContext.getString(R.string.HH_Country_China),
                        curCountryId = 40
                    )
                }
            }
        }
    }
}
