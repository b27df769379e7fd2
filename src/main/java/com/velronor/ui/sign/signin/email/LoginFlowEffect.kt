package com.velronor.ui.sign.signin.email

import androidx.compose.material.q4_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import kotlinx.coroutines.flow.collectLatest

@Composable
fun LoginFlowEffect(
 viewModel: EmailSignInViewModel,
 scaffold: q4_2,
 onLogin: () -> Unit,
 onToBindEmail: (phoneCode: Int, curCountry: String, curCountryId: Int, bindId: String) -> Unit,
 value: PhoneVerifyUiState,
) {
 val currentValue = rememberUpdatedState(value)
 // Keyed only on viewModel, so it keeps the callbacks it launched with; value is read as it is now.
 LaunchedEffect(viewModel) {
  // collectLatest cancels a handler that is still running when the next event arrives.
  viewModel.eventFlow.collectLatest {
   LoginResultCollector(
    event = it,
    scaffold = scaffold,
    onLogin = onLogin,
    onToBindEmail = onToBindEmail,
    value = currentValue.value,
   )
  }
 }
}
