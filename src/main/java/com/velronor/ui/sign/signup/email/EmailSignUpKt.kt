@file:JvmName("EmailSignUpKt")

package com.velronor.ui.sign.signup.email

import androidx.activity.addCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import composeutil.hiltViewModel
import com.velronor.ui.sign.signin.email.EmailInputField
import com.velronor.ui.sign.signin.email.SignInFormLambda
import com.velronor.ui.sign.signin.phonepassword.LoadingDialog
import com.velronor.ui.sign.signup.phone.PhoneRegisterErrorUIStatus
import com.velronor.ui.sign.signup.phone.PhoneRegisterUIStatus
import com.velronor.utils.PrivacyPolicyDialog
import app.ui.theme.LocalAppColorScheme as LocalAppColors
import app.util3.AppUtils

const val IdleState = 0

const val EmptyState = 0

/**
 * Stateless form card: email, new password and confirmation (EmailSignUpCard). Inputs go out as
 * their texts; the toggles and clears are the view model's PhoneSignupEventAction 3 to 7, and a
 * field losing focus is reported through onFieldSelected with its UnFocusType.
 */
@Composable
fun SignUpEmailScaffold(
    state: PhoneRegisterUIStatus,
    errorState: PhoneRegisterErrorUIStatus,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onConfirmPasswordChanged: (String) -> Unit,
    onPasswordToggle: () -> Unit,
    onConfirmToggle: () -> Unit,
    onEmailClear: () -> Unit,
    onPasswordClear: () -> Unit,
    onConfirmClear: () -> Unit,
    onFieldSelected: (String) -> Unit
) {
    Card(
        shape = RoundedCornerShape(12),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.backgroundColor),
        border = BorderStroke(1.dp, LocalAppColors.current.borderColor)
    ) {
        EmailSignUpCard(
            state, errorState,
            onEmailChanged, onEmailClear, onFieldSelected,
            onPasswordChanged, onPasswordToggle, onPasswordClear,
            onConfirmPasswordChanged, onConfirmToggle, onConfirmClear
        )
    }
}


/** The email field of the sign-up form: the sign-in email field, without a done action. */
@Composable
fun EmailInputColumn(
    isClear: Boolean,
    isError: Boolean,
    errorTips: String,
    hint: String,
    text: String,
    onTextChange: (String) -> Unit,
    onClear: () -> Unit,
    onFocusChanged: () -> Unit
) {
    EmailInputField(isClear, isError, errorTips, hint, text, onTextChange, onClear, onFocusChanged, null)
}

@Composable
fun SignUpEmailScreen(
    viewModel: EmailSignUpViewModel = hiltViewModel<EmailSignUpViewModel>(),
    onBack: () -> Unit,
    onNext: () -> Unit,
    onChangePhone: (String, String, String) -> Unit,
    onBindPhone: (String, String, String) -> Unit,
    onToSignIn: () -> Unit,
    onToMainPage: () -> Unit,
    onToUserAgreement: () -> Unit,
    onToPrivatePolicy: () -> Unit,
) {
    val phoneRegisterState = viewModel.signUpState.value
    val phoneRegisterErrorState = viewModel.errorState.value

    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // This ScaffoldState also owns the snackbar host that message events use.
    val scrollState = rememberScaffoldState()
    val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current

    // Route the system back press to onBack
    DisposableEffect(backDispatcherOwner) {
        // The callback is added each time this screen enters composition, keeps the onBack
        // captured at that point, and is removed when the screen leaves composition.
        val backCallback = backDispatcherOwner?.onBackPressedDispatcher?.addCallback { onBack() }
        onDispose { backCallback?.remove() }
    }

    // React to one-off events coming from the view model: messages show in the snackbar,
    // ConnectedMessage moves on to the next step and BindId goes to the main page.
    LaunchedEffect(scrollState.snackbarHostState) {
        viewModelEventCollector(viewModel, scrollState, onNext, onToMainPage)
    }

    // Computed once and never re-evaluated. A positive bar height gives 32.dp, and zero or less
    // gives 64.dp.
    val bottomHeight = remember {
        if (AppUtils.getBottomBarHeight(context) > 0) {
            32.dp
        } else {
            64.dp
        }
    }

    // The form itself is SignInFormLambda variant 1: back arrow, "Sign In" action, the card, the
    // agreement row (private policy, user agreement) and the switch to phone sign-up.
    Scaffold(
        scaffoldState = scrollState,
        snackbarHost = { SnackbarHost(it) }
    ) { innerPadding ->
        SignInFormLambda(
            bottomHeight.value,
            focusManager,
            phoneRegisterState,
            onBack,
            onToSignIn,
            phoneRegisterErrorState,
            viewModel,
            onToPrivatePolicy,
            onToUserAgreement,
            onBindPhone,
            onChangePhone
        ).invoke(innerPadding, currentComposer, 0)
    }

    // Visible while isShowProtocolDialog is true. Agreeing ticks the agreement (PhoneSignupEventAction
    // 0), dismissing only closes the dialog (8).
    PrivacyPolicyDialog(
        phoneRegisterState.isShowProtocolDialog,
        PhoneSignupEventAction(viewModel, 8),
        PhoneSignupEventAction(viewModel, 0),
        onToPrivatePolicy,
        onToUserAgreement,
        currentComposer,
        0
    )
    // Follows isShowLoading from the same state read at the top of this function.
    LoadingDialog(phoneRegisterState.isShowLoading)
}
