package com.velronor.ui.sign.signup.choosecountry

/** Base of the events the choose-country screen sends to [CountryPickerViewModel]. */
abstract class CountryEvent

/** Opens the country list. */
object ShowCountryListEvent : CountryEvent()

/** Base of the one-off messages the choose-country screen shows. */
abstract class ChooseCountryState
