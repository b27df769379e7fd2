package com.velronor.ui.sign.signup.choosecountry

import com.google.android.gms.internal.measurement.a4_2

/**
 * Immutable snapshot of the country-picking step. Change it with copy(). Entries of countries are
 * untyped.
 */
data class SignUpUIStatus(
    val curCountry: String,
    val curPhoneCode: Int,
    val curCountryID: Int,
    val countries: List<Any?>,
    val countryStatus: a4_2,
    val isShowDialog: Boolean,
)
