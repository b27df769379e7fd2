@file:JvmName("EmailSignUpKt")

package com.velronor.ui.sign.signup.email

import androidx.activity.addCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velronor.R
import com.velronor.ui.sign.signin.phonepassword.LoadingDialog
import com.velronor.ui.sign.signup.phone.PhoneRegisterErrorUIStatus
import com.velronor.ui.sign.signup.phone.PhoneRegisterUIStatus
import com.velronor.utils.AgreementDialog
import com.velronor.utils.InputTextField
import org.koin.androidx.compose.koinViewModel
import theme.AppTheme
import app.util3.AppUtils

const val IdleState = 0

const val EmptyState = 0

/**
 * Stateless form. Each field reads its focus, hint and error by the same FOCUS_FIELD_* key from
 * state and errorState, so the three keys must stay in step across those maps.
 */
@Composable
fun SignUpEmailScaffold(
    state: PhoneRegisterUIStatus,
    errorState: PhoneRegisterErrorUIStatus,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onConfirmPasswordChanged: (String) -> Unit,
    onNextClick: () -> Unit,
    onNewPasswordDone: () -> Unit,
    onConfirmDone: () -> Unit,
    onNewPasswordFocusLost: () -> Unit,
    onConfirmFocusLost: () -> Unit,
    onFieldSelected: (String) -> Unit
) {
    Card(
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
        border = BorderStroke(1.dp, AppTheme.colors.border)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            EmailInputColumn(
                isFocused = state.inputFocusErrorField == FOCUS_FIELD_EMAIL,
                showHint = errorState.inputError[FOCUS_FIELD_EMAIL] == InputError.NoError,
                hint = state.inputHint[FOCUS_FIELD_EMAIL].orEmpty(),
                text = state.email,
                error = errorState.inputError[FOCUS_FIELD_EMAIL].toReadableDescription(),
                onTextChange = onEmailChanged,
                onBack = { onFieldSelected(FOCUS_FIELD_EMAIL) },
                onSubmit = onConfirmDone
            )

            Spacer(modifier = Modifier.height(12.dp))

            PasswordInputColumn(
                isFocused = state.inputFocusErrorField == FOCUS_FIELD_PASSWORD,
                showHint = errorState.inputError[FOCUS_FIELD_PASSWORD] == InputError.NoError,
                hint = state.inputHint[FOCUS_FIELD_PASSWORD].orEmpty(),
                title = stringResource(id = R.string.epassword_title),
                text = state.newPassword,
                error = errorState.inputError[FOCUS_FIELD_PASSWORD].toReadableDescription(),
                onTextChange = onPasswordChanged,
                onBack = { onFieldSelected(FOCUS_FIELD_PASSWORD) },
                onSubmit = onNewPasswordDone,
                onFocusLost = onNewPasswordFocusLost,
                isEnabled = true
            )

            Spacer(modifier = Modifier.height(12.dp))

            PasswordInputColumn(
                isFocused = state.inputFocusErrorField == FOCUS_FIELD_CONFIRM,
                showHint = errorState.inputError[FOCUS_FIELD_CONFIRM] == InputError.NoError,
                hint = state.inputHint[FOCUS_FIELD_CONFIRM].orEmpty(),
                title = stringResource(id = R.string.confirm_title),
                text = state.confirmPassword,
                error = errorState.inputError[FOCUS_FIELD_CONFIRM].toReadableDescription(),
                onTextChange = onConfirmPasswordChanged,
                onBack = { onFieldSelected(FOCUS_FIELD_CONFIRM) },
                onSubmit = onConfirmDone,
                onFocusLost = onConfirmFocusLost,
                isEnabled = true
            )

            Spacer(modifier = Modifier.height(12.dp))

            Button(
                onClick = onNextClick,
                shape = RoundedCornerShape(99.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.vr_common_continue),
                    fontSize = 16.sp,
                    color = Color.White
                )
            }
        }
    }
}


@Composable
fun EmailInputColumn(
    isFocused: Boolean,
    showHint: Boolean,
    hint: String,
    text: String,
    error: String,
    onTextChange: (String) -> Unit,
    onBack: () -> Unit,
    onSubmit: () -> Unit
) {

    Column(modifier = Modifier.fillMaxWidth()) {
        InputTextField(
            Modifier.fillMaxWidth(),
            error,
            AppTheme.colors.textPrimary,
            AppTheme.colors.textHint,
            text,
            onTextChange,
            textStyle = TextStyle(fontSize = 16.sp),
            suffix = {
                if (isFocused) {
                    // The clear icon appears only on the field whose key equals
                    // inputFocusErrorField. Clicking it only reports that field through onBack;
                    // the text is not changed here.
                    Icon(
                        tint = Color.Black,
                        painter = painterResource(id = R.drawable.vr_common_input_clear_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .clip(RoundedCornerShape(100))
                            .size(20.dp)
                            .clickable {
                                onBack()
                            },
                    )
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            onSubmit = onSubmit
        )
        // The hint and the error are exclusive here. The hint shows only when the field has no
        // error, and it is cut to one ellipsized line.
        if (showHint) {
            Text(
                text = hint,
                color = AppTheme.colors.textError,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun SignUpEmailScreen(
    viewModel: EmailSignUpViewModel = koinViewModel(),
    onBack: () -> Unit,
    onNext: () -> Unit,
    onChangePhone: (String, String, String) -> Unit,
    onBindPhone: (String, String, String) -> Unit,
    onToSignIn: () -> Unit,
    onToMainPage: () -> Unit,
    onToUserAgreement: () -> Unit,
    onToPrivatePolicy: () -> Unit,
) {
    val phoneRegisterState = viewModel.phoneRegisterUiState.value
    val phoneRegisterErrorState = viewModel.phoneRegisterErrorUiState.value

    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // This ScaffoldState also owns the snackbar host that ShowMessage events use.
    val scrollState = rememberScaffoldState()
    val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current

    // Route the system back press to onBack
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the callback is added once each time this screen enters composition
        // and keeps the onBack captured at that point.
        backDispatcherOwner?.onBackPressedDispatcher?.addCallback { onBack() }
    }

    // React to one-off events coming from the view model
    LaunchedEffect(scrollState.snackbarHostState) {
        // showSnackbar suspends until the snackbar is dismissed, so events that follow a
        // ShowMessage, including Next and ToMainPage, wait until that message is gone.
        viewModel.signUpEvent.collect { event ->
            when (event) {
                is SignUpEvent.ShowMessage -> scrollState.snackbarHostState.showSnackbar(event.message)
                SignUpEvent.Next -> onNext()
                SignUpEvent.ToMainPage -> onToMainPage()
            }
        }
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

    // Every action clears focus to close the keyboard. Next runs preCheck instead of onNext, and
    // navigation arrives later as SignUpEvent.Next.
    Scaffold(
        scaffoldState = scrollState,
        snackbarHost = { SnackbarHost(it) }
    ) { innerPadding ->
        EmailSignUpScreen(
            innerPadding = innerPadding,
            bottomHeight = bottomHeight,
            phoneRegisterState = phoneRegisterState,
            phoneRegisterErrorState = phoneRegisterErrorState,
            onBackClicked = {
                onBack()
                focusManager.clearFocus()
            },
            onNextClicked = {
                viewModel.preCheck()
                focusManager.clearFocus()
            },
            onToSignIn = {
                onToSignIn()
                focusManager.clearFocus()
            },
            changePhone = onChangePhone,
            bindPhone = onBindPhone,
            onUserAgreementClicked = {
                onToUserAgreement()
                focusManager.clearFocus()
            },
            onPrivacyPolicyClicked = {
                onToPrivatePolicy()
                focusManager.clearFocus()
            }
        )
    }

    // Visible while showAgreementDialog is true. Agreeing calls agreeAndSignUp, and dismissing
    // calls dismissAgreementDialog.
    AgreementDialog(
        phoneRegisterState.showAgreementDialog,
        { viewModel.agreeAndSignUp() },
        { viewModel.dismissAgreementDialog() },
        onToPrivatePolicy,
        onToUserAgreement
    )
    // Follows isLoading from the same state read at the top of this function.
    LoadingDialog(phoneRegisterState.isLoading)
}
