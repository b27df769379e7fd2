/*
 * Holds one snapshot of the country-choosing sign-up state: the chosen country, its phone code and
 * ID, country entries grouped under string keys, and dialog visibility.
 */
package com.velronor.ui.sign.signup.choosecountry

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.sign.bean.CountryInfoBean

data class SignUpUIStatus(
    val curCountry: String,
    val curPhoneCode: Int,
    val curCountryID: Int,
    val countries: List<Pair<String, List<CountryInfoBean>>>,
    val countryStatus: a4_2,
    val isShowDialog: Boolean,
)
