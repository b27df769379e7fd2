@file:JvmName("PhoneVerifyCodeContentScreenKt")

package com.velronor.ui.sign.signin.phoneverifycode

import android.Manifest
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import composeutil.hiltViewModel
import app.helpers.AppHelpers
import app.util3.AppUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.velronor.ble.upgrade.LambdaDispatcher
import com.velronor.ui.sign.signin.phonepassword.LoadingDialog
import com.velronor.utils.PrivacyPolicyDialog
import com.velronor.ui.sign.signin.phonepassword.PhoneVerifyCodeContent as PhoneVerifyCodeBody

/**
 * Phone verify-code sign-in screen (the sign-in navigation's first destination): the form, the
 * protocol dialog, the country picker page and the loading dialog, driven by
 * [PhoneVerifyCodeViewModel]. Its events (messages, signed in, account to bind) go to the snackbar,
 * onLogin and onToBindPhoneNumber.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PhoneVerifyCodeContent(
    viewModel: PhoneVerifyCodeViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onLogin: () -> Unit,
    onToSignUp: () -> Unit,
    onToPasswordSignIn: () -> Unit,
    onEmailSignIn: () -> Unit,
    onToBindPhoneNumber: (Int, String, Int, String) -> Unit,
    onToUserAgreement: () -> Unit,
    onToPrivatePolicy: () -> Unit,
    onForgetPwd: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val state = viewModel.formState.value
    val errorState = viewModel.errorState.value
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    val bottomPadding = remember { if (AppUtils.getBottomBarHeight(context) > 0) 32.dp else 64.dp }
    val locationPermissionsState = rememberMultiplePermissionsState(
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    )
    LaunchedEffect(Unit) { PermissionCheckEffect(viewModel, locationPermissionsState) }
    LaunchedEffect(scaffoldState.snackbarHostState) {
        PhoneVerifyEventCollector(context, scaffoldState, state, viewModel, onLogin, onToBindPhoneNumber)
    }
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) }
    ) {
        PhoneVerifyCodeBody(
            bottomPadding, focusManager, state, viewModel, onBack, onToSignUp, errorState, onForgetPwd,
            onToPasswordSignIn, onTermsClick = onToUserAgreement, onPrivacyPolicyClick = onToPrivatePolicy,
            onPhoneLoginClick = onEmailSignIn
        )
    }
    // Dismiss closes the protocol dialog (BackEvent2), agree ticks the agreement and closes it.
    PrivacyPolicyDialog(
        state.isShowProtocolDialog,
        ClickActionHandler(viewModel, 0),
        ClickActionHandler(viewModel, 1),
        onToPrivatePolicy,
        onToUserAgreement,
        currentComposer,
        0
    )
    // Country picker page: dismissing toggles it (NextStepEvent), a picked country goes to the view
    // model, re-locating asks for the location permissions.
    val relocate = remember(locationPermissionsState, viewModel) { LambdaDispatcher(5, locationPermissionsState, viewModel) }
    AppHelpers.CountrySelectPage(
        visible = state.isShowCountryPicker, countries = state.countries, country = state.curCountry,
        dialCode = state.phoneCode,
        onDismiss = ClickActionHandler(viewModel, 8),
        onItemCountry = { name, phoneCode, id -> viewModel.onEvent(ChangeCountry(phoneCode.toInt(), name, id)) },
        onReLocation = { relocate() },
        onToSignIn = {}
    )
    LoadingDialog(state.isShowLoading)
}

/**
 * The verify-code form card on its own: phone and code inputs (PhoneVerifyCardContent) in a
 * bordered card. Arguments follow the lowered callers: texts, clears, send code, country code,
 * then the focus-loss reports of the phone and code fields.
 */
@Composable
fun PhoneVerifyCodeForm(
    uiState: PhoneVerifyUiState,
    errorState: PhoneCodeSignInErrorUiState,
    onPhoneChange: (String) -> Unit,
    onCodeChange: (String) -> Unit,
    onClearPhone: () -> Unit,
    onClearCode: () -> Unit,
    onSendCode: () -> Unit,
    onCountryCodeClick: () -> Unit,
    onPhoneUnFocus: (String) -> Unit,
    onCodeUnFocus: (String) -> Unit
) {
    val card = PhoneVerifyCardContent(
        uiState, errorState, onPhoneChange, onClearPhone, onCountryCodeClick, onPhoneUnFocus, onCodeUnFocus,
        onCodeChange, onClearCode, onSendCode
    )
    val colors = app.ui.theme.LocalAppColorScheme.current
    androidx.compose.material3.Card(
        shape = androidx.compose.foundation.shape.RoundedCornerShape(12),
        border = androidx.compose.foundation.BorderStroke(1.dp, colors.borderColor),
        colors = androidx.compose.material3.CardDefaults.cardColors(containerColor = colors.backgroundColor),
    ) {
        card(this, currentComposer, 0)
    }
}
