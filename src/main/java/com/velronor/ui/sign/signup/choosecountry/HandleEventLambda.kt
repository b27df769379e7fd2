/*
 * Given a granted location permission, asks countryManager to choose a country by location;
 * otherwise calls selectChinaCountry when no country is set.
 */
package com.velronor.ui.sign.signup.choosecountry

class HandleEventLambda constructor(
    private val event: CountryEvent,
    private val viewModel: CountryPickerViewModel
) {
    suspend operator fun invoke() {
        // The cast throws unless event is a LocationGrantState.
        if ((event as LocationGrantState).allGranted) {
            viewModel.countryManager.selectCountryByLocation(
                CountryNameHandler(viewModel, 0),
                CountryNameHandler(viewModel, 1),
                { ChooseCountryActionLambda(viewModel, 2).invoke() }
            )
        } else if (viewModel.uiState.value.curCountry.isNullOrEmpty()) {
            viewModel.selectChinaCountry()
        }
    }
}
