/*
 * A single callback whose behaviour is fixed by caseIndex at construction. Cases 0 to 3 wrap the
 * value in a view-model event, case 4 fills in a default country when none is set, and case 5
 * switches to the country named by value. Country updates copy uiStateSnapshot's value into
 * uiState.
 */
package com.velronor.ui.sign.signin.email

import com.jalsanor.gopro.R
import com.velronor.sign.bean.CountryInfoBean
import com.velronor.ui.sign.signin.phoneverifycode.ChangePhoneNumber
import com.velronor.ui.sign.signin.phoneverifycode.ChangeVerifyCode
import com.velronor.ui.sign.signin.phoneverifycode.FocusEvent
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusEvent
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType

class EmailInputHandler(
 val viewModel: EmailSignInViewModel,
 val caseIndex: Int,
) : (Any?) -> Unit {

 override fun invoke(value: Any?) {
  when (caseIndex) {
  // The value must be a String in cases 0 and 1 and an UnFocusType in cases 2 and 3, or the cast
  // throws.
  0 -> viewModel.onEvent(ChangePhoneNumber(value as String))
  1 -> viewModel.onEvent(ChangeVerifyCode(value as String))
  2 -> viewModel.onEvent(UnFocusEvent(value as UnFocusType))
  3 -> viewModel.onEvent(FocusEvent(value as UnFocusType))
  // Falls back to China (+86) when no country has been chosen yet
  4 -> viewModel.run vm@{ if (uiState.value.curCountry.isEmpty()) {
   uiStateSnapshot.value.apply s@{ uiState.value = copy(
    phoneCode = 86,
    curCountry = applicationContext.getString(R.string.HH_Country_China),
    curCountryId = 40
   ) }
  } }
  5 -> if (value != viewModel.uiState.value.curCountry) {
   var country: CountryInfoBean? = null
   for (pair in viewModel.uiState.value.countries) {
    // Later groups override earlier ones, so if groups one and three both hold this name, the
    // group-three entry is kept.
    country = pair.second.firstOrNull { it.name == value } ?: country
   }
   if (country != null) {
    viewModel.uiStateSnapshot.value.apply s@{ viewModel.uiState.value = copy(
     phoneCode = country.phoneCode ,
     curCountry = country.name,
     curCountryId = country.id
    ) }
   } else if (viewModel.uiState.value.curCountry.isEmpty()) {
    // An unknown name leaves a chosen country untouched and only resets the code when no country
    // is set.
    viewModel.resetCountryCode()
   }
  }
  else -> if (viewModel.uiState.value.curCountry.isEmpty()) {
   viewModel.resetCountryCode()
  }
  }
 }
}
