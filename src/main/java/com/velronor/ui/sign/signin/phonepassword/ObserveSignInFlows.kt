package com.velronor.ui.sign.signin.phonepassword

/**
 * Starts observing the country selection of the [CountryManager],
 * handing it the view model's loading, error and completion callbacks.
 *
 * ## Key Dependencies
 * - `CountryManager.selectCountryByLocation`: Core logic to observe country selection events.
 * - `PhonePasswordActions`: Specific UI callbacks for handling loading and error states.
 *
 * @param viewModel The [PhoneSignInViewModel] instance to coordinate state updates.
 */
internal class ObserveSignInFlows(private val viewModel: PhoneSignInViewModel) {
    suspend operator fun invoke() {
        // Loading and error both go to PhonePasswordActions with different ids, while completion
        // goes to PhonePasswordClickHandler.
        viewModel.countryManager.selectCountryByLocation(
            PhonePasswordActions(viewModel, 3),
            PhonePasswordActions(viewModel, 4),
            PhonePasswordClickHandler(viewModel, 10),
        )
    }

}
