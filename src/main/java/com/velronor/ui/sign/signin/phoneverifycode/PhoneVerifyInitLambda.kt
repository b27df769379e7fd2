/*
 * Asks countryManager to select a country by location, passing InputChangeHandlers built with 4
 * and 5 and a ClickActionHandler built with 10.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import kotlinx.coroutines.CoroutineScope

public class PhoneVerifyInitLambda(private final val viewModel: PhoneVerifyCodeViewModel) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.countryManager.selectCountryByLocation(InputChangeHandler(viewModel, 4), InputChangeHandler(viewModel, 5),
                ClickActionHandler(viewModel, 10));
    }
}
