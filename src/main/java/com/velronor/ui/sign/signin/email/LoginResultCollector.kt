/*
 * Turns one sign-up event into a UI action: a message goes to scaffold.I.showSnackbar, a connected
 * event calls onLogin, a bind id calls onToBindEmail, and any other event is ignored.
 */
package com.velronor.ui.sign.signin.email

import androidx.compose.material.q4_2
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signup.phone.BindId
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.velronor.ui.sign.signup.phone.PhoneSignUpEvent

suspend fun LoginResultCollector(
 event: PhoneSignUpEvent,
 scaffold: q4_2,
 onLogin: () -> Unit,
 onToBindEmail: (phoneCode: Int, curCountry: String, curCountryId: Int, bindId: String) -> Unit,
 value: PhoneVerifyUiState,
) {
 event.run b@{when {
  this is MessageEvent -> scaffold.I.showSnackbar(message)
  this is ConnectedMessage -> onLogin()
  // The country fields come from the state passed in by the caller, paired with the bindId carried
  // by the event.
  this is BindId -> onToBindEmail(
   value.phoneCode,
   value.curCountry,
   value.curCountryId,
   this@b.bindId,
  )
  else -> Unit
 }}
}
