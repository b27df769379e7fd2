/*
 * Writes a chosen country and the grouped country list into the view model's form state. Mode 0
 * always makes the bean the selected country, filling its phone code, id and name. Any other mode
 * does that only when no country is selected yet; otherwise it replaces just the list.
 */
package com.velronor.ui.sign.signup.phone

import com.velronor.sign.bean.CountryInfoBean

/** Updates country list and related state */
class CountryListUpdater (
    private val viewModel: SignUpPhoneViewModel,
    private val kind: Int
) : (List<Pair<String, List<CountryInfoBean>>>, CountryInfoBean) -> Unit {

    /**
     * Each branch copies from currentFormState and assigns the result to formState.
     */
    override fun invoke (countries: List<Pair<String, List<CountryInfoBean>>>, bean: CountryInfoBean) = when (kind) {
        0 -> {
            val current = viewModel.currentFormState.value
            viewModel.formState.value = current.copy (
                phoneCode = bean.phoneCode,
                countryID = bean.id,
                curCountry = bean.name,
                countries = countries
            )
        }
        else -> {
            val state = viewModel.formState.value
            val current = viewModel.currentFormState.value
            // This check reads formState, so a country that is already chosen stays selected.
            if (state.curCountry.isEmpty ()) {
                viewModel.formState.value = current.copy (
                    phoneCode = bean.phoneCode,
                    countryID = bean.id,
                    curCountry = bean.name,
                    countries = countries
                )
            } else {
                viewModel.formState.value = current.copy (
                    countries = countries
                )
            }
        }
    }
}
