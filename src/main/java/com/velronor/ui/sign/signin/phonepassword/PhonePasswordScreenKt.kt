/*
 * Builds the phone-and-password sign-in screen. PhonePasswordScreen reads the view model's state
 * and error state, starts effects for location permissions and UI events, and lays out the form,
 * privacy dialog, country picker and loading dialog. User actions go back to the view model as
 * events, many of them through PhonePasswordClickHandler with a fixed index. Each overlay follows
 * a flag in state, so showing or hiding one means changing that flag in the view model.
 */
@file:JvmName("PhonePasswordScreenKt")

package com.velronor.ui.sign.signin.phonepassword

import android.Manifest
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import composeutil.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.velronor.ble.upgrade.LambdaDispatcher
import androidx.compose.material.q4_2
import androidx.compose.runtime.currentComposer
import app.helpers.AppHelpers
import app.util3.AppUtils
import com.velronor.ui.sign.signin.email.PhonePasswordSignInContent
import com.velronor.ui.sign.signin.phoneverifycode.ChangeCountry
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.utils.PrivacyPolicyDialog
import app.ui.theme.LocalAppColorScheme as LocalAppColors

/**
 * Wraps the shared sign-in form in a rounded, bordered card with theme colors and passes the
 * callbacks on under other names. onClearPhone becomes onSubmit, onTogglePassword becomes
 * onLoginClick and onClearPassword becomes onRegister, so a change on either side needs this
 * mapping checked.
 */
@Composable
internal fun PhonePasswordContent(
    phoneVerifyState: PhoneVerifyUiState,
    errorState: PhoneCodeSignInErrorUiState,
    onPhoneChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onClearPhone: () -> Unit,
    onClearPassword: () -> Unit,
    onTogglePassword: () -> Unit,
    onCountryCodeClick: () -> Unit,
    onInputChange: (String) -> Unit
) {
    Card(
        shape = RoundedCornerShape(12),
        border = BorderStroke(1.dp, LocalAppColors.current.border),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.cardColor),
        content = {
            PhonePasswordSignInContent(
                state = phoneVerifyState, args = errorState,
                onPhoneChange = onPhoneChange, onSubmit = onClearPhone, onCountryCodeClick = onCountryCodeClick,
                onInputChange = onInputChange, onPasswordChange = onPasswordChange,
                onLoginClick = onTogglePassword, onRegister = onClearPassword
            )
        }
    )
}

/** [LoadingDialog] for lowered callers that hold the composer themselves. */
@JvmName("LoadingDialogLowered")
internal fun LoadingDialog(isLoading: Boolean, composer: androidx.compose.runtime.Composer?, changed: Int) {
    // The composable lambda is cast to a function of a Composer and an Int, then called with the
    // given composer and 1. A null composer throws a NullPointerException at the !!.
    val body: @Composable () -> Unit = { LoadingDialog(isLoading) }
    @Suppress("UNCHECKED_CAST")
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer!!, 1)
}

@Composable
internal fun LoadingDialog(isLoading: Boolean) {
    // Nothing is composed while isLoading is false, so the dialog leaves the window as soon as the
    // flag drops.
    if (isLoading) {
        // Back press and outside taps cannot dismiss it, and onDismissRequest does nothing, so it
        // stays until isLoading turns false. usePlatformDefaultWidth is false so the dialog sizes
        // to the spinner row.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                securePolicy = SecureFlagPolicy.Inherit,
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = true
            )
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(
                    modifier = Modifier.padding(16.dp),
                    color = LocalAppColors.current.primary
                )
            }
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PhonePasswordScreen(
    viewModel: PhoneSignInViewModel = hiltViewModel(),
    onBack: () -> Unit, onLogin: () -> Unit,
    onToSignUp: (Int, String, String) -> Unit,
    onToBindPhoneNumber: (Int, String, Int, String) -> Unit,
    onEmailSignIn: () -> Unit,
    onToPasswordSignIn: () -> Unit,
    onToUserAgreement: () -> Unit,
    onToPrivatePolicy: () -> Unit,
    onForgetPwd: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // This value is read during composition. UiEventCollector below gets the value from the
    // composition that started its effect and does not see later values unless that effect
    // restarts.
    val state = viewModel.state.value
    val errorState = viewModel.errorState.value
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    // Fixed on first composition: less space when a keyboard height is known
    val keyboardHeightDp = remember { if (AppUtils.getBottomBarHeight(context) > 0) 32.dp else 64.dp }
    // Fine and coarse location are requested together. The device dialog asks for them through
    // LambdaDispatcher.
    val locationPermissionsState = rememberMultiplePermissionsState(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    // Keyed on Unit, so it runs once for as long as the screen stays in composition.
    LaunchedEffect(Unit) { PermissionStateEffect(viewModel, locationPermissionsState) }
    // Restarts only when the snackbar host state object changes, and rememberScaffoldState keeps
    // that object the same across recompositions.
    LaunchedEffect(scaffoldState.snackbarHostState) {
        UiEventCollector(viewModel, q4_2(scaffoldState.snackbarHostState), context, state, onLogin, onToBindPhoneNumber)
    }
    // The content gets the view model and the keyboard spacing computed above. onEmailSignIn is
    // passed as onPhoneLoginClick, and the two agreement links are passed as onTermsClick and
    // onPrivacyPolicyClick.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(it) }
    ) { paddingValues ->
        PhoneSignInContent(
            keyboardHeightDp, focusManager, state, viewModel, onBack, onToSignUp,
            errorState, onForgetPwd, onToPasswordSignIn, onTermsClick = onToUserAgreement,
            onPrivacyPolicyClick = onToPrivatePolicy, onPhoneLoginClick = onEmailSignIn
        )
    }
    // Shown while isShowProtocolDialog is set. Its two click handlers send BackEvent2 (index 7)
    // and ShowDialogEvent (index 8), and the call passes currentComposer and 0 itself.
    PrivacyPolicyDialog(
        state.isShowProtocolDialog,
        PhonePasswordClickHandler(viewModel, 7),
        PhonePasswordClickHandler(viewModel, 8),
        onToPrivatePolicy,
        onToUserAgreement,
        currentComposer,
        0
    )
    // The country picker page. Dismissing sends code 9, which is NextStepEvent; a picked country
    // goes to the view model as ChangeCountry, and re-locating asks for the location permissions.
    val relocate = remember(locationPermissionsState, viewModel) { LambdaDispatcher(3, locationPermissionsState, viewModel) }
    // remember keeps one dispatcher per permission state and view model across recompositions.
    // Picked phone codes are parsed with toInt, so a non-numeric code throws NumberFormatException
    // before ChangeCountry is sent.
    AppHelpers.CountrySelectPage(
        visible = state.isShowCountryPicker, countries = state.countries, country = state.curCountry,
        dialCode = state.phoneCode,
        onDismiss = PhonePasswordClickHandler(viewModel, 9),
        onItemCountry = { name, phoneCode, id -> viewModel.onEvent(ChangeCountry(phoneCode.toInt(), name, id)) },
        onReLocation = { relocate() },
        onToSignIn = { androidx.room.l0_2(28).invoke() }
    )
    // Driven by isShowLoading, which LoginResultHandler sets to true while an authorized account signs
    // in.
    LoadingDialog(isLoading = state.isShowLoading)
}
