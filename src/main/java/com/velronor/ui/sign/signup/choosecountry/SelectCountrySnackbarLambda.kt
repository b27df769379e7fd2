/*
 * Shows a snackbar asking the user to select a country; it has no action, and the result of the
 * suspending call is ignored.
 */
package com.velronor.ui.sign.signup.choosecountry

import android.content.Context
import androidx.compose.material.q4_2
import com.jalsanor.gopro.R

class SelectCountrySnackbarLambda(
    private val scaffoldState: q4_2,
    private val context: Context
) {
    suspend operator fun invoke() {
        scaffoldState.I.showSnackbar(context.getString(R.string.HH_Account_SelectCountry))
    }
}
