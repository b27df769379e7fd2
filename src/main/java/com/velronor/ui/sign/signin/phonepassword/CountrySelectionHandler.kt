/*
 * Stores a loaded country list in the sign-in view model's state, and sometimes a chosen country
 * too. The two-argument CountrySelectionHandler fills phone code, name and id only when no country
 * is selected yet. CountryUpdateHandler always overwrites them, and the overload with kind picks
 * one of the two. Each write copies viewModel.uiState.value, so fields not named keep their
 * values.
 */
package com.velronor.ui.sign.signin.phonepassword

import com.velronor.sign.bean.CountryInfoBean

// 创建 CountrySelectionHandler
internal fun CountrySelectionHandler(viewModel: PhoneSignInViewModel): (List<Pair<String,List<CountryInfoBean>>>,
                                                                        CountryInfoBean) -> Unit {

    return {
        list,bean->
        if(viewModel.state.value.curCountry.isEmpty()){
            // No country is selected yet, so the given bean becomes the selection along with the
            // list.
            viewModel.state.value = viewModel.uiState.value.copy(
                phoneCode = bean.phoneCode,
                curCountry = bean.name,
                curCountryId = bean.id,
                countries = list
            )
        }else{
            // A country is already selected, so only the list is replaced.
            viewModel.state.value = viewModel.uiState.value.copy(
                countries = list
            )
        }
    }
}

// Always takes over the given country together with the country list
internal fun CountryUpdateHandler(viewModel: PhoneSignInViewModel): (List<Pair<String,List<CountryInfoBean>>>,
                                                                     CountryInfoBean) -> Unit {

    return {
        countries,bean->
        viewModel.state.value = viewModel.uiState.value.copy(
            phoneCode = bean.phoneCode,
            curCountry = bean.name,
            curCountryId = bean.id,
            countries = countries
        )
    }
}

/** Kind 0 always takes over the given country, any other kind only while none is selected. */
internal fun CountrySelectionHandler(viewModel: PhoneSignInViewModel, kind: Int): (List<Pair<String, List<CountryInfoBean>>>,
                                                                               CountryInfoBean) -> Unit =
    if (kind == 0) CountryUpdateHandler(viewModel) else CountrySelectionHandler(viewModel)
