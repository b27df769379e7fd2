package com.velronor.ui.sign.signup.choosecountry

/** Asks the choose-country screen to request the location permissions again. */
object PermissionRequestEffect : ChooseCountryState()
