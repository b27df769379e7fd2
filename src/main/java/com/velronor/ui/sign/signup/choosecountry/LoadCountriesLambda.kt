/*
 * Loads the country list, with CountryListHandler kind 1 setting SUCCESS and CountryNameHandler
 * kind 3 recording failure.
 */
package com.velronor.ui.sign.signup.choosecountry

class LoadCountriesLambda(
    private val viewModel: CountryPickerViewModel
) {
    suspend operator fun invoke() {
        viewModel.countryManager.loadCountries(
            viewModel.userProfileApi,
            CountryNameHandler(viewModel, 3),
            CountryListHandler(viewModel, 1)
        )
    }
}
