@file:JvmName("EmailSignInScreenKt")

package com.velronor.ui.sign.signin.email

import android.Manifest
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import composeutil.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.velronor.ui.sign.signin.phonepassword.LoadingDialog
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.utils.OutlinedInputField
import com.velronor.utils.PrivacyPolicyDialog
import com.velronor.ui.sign.signin.phoneverifycode.DismissDialogEvent
import com.velronor.ui.sign.signin.phoneverifycode.ShowDialogEvent
import androidx.compose.material.q4_2
import androidx.compose.runtime.currentComposer
import app.util3.AppUtils
import app.ui.theme.LocalAppColorScheme as LocalAppColors

/**
 * 邮箱登录主屏幕
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EmailSignInScreen(
    viewModel: EmailSignInViewModel = hiltViewModel<EmailSignInViewModel>(),
    onBack: () -> Unit,
    onLogin: () -> Unit,
    onToSignUp: () -> Unit,
    onToPhoneSignIn: () -> Unit,
    onToBindEmail: (phoneCode: Int, curCountry: String, curCountryId: Int, bindId: String) -> Unit,
    onToUserAgreement: () -> Unit,
    onToPrivatePolicy: () -> Unit,
    onForgetPwd: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Read once per composition. LoginFlowEffect keeps the latest state through
    // rememberUpdatedState, so an event handled later sees the current selection.
    val state = viewModel.uiState.value
    val errorState = viewModel.codeState.value

    val scaffoldState = rememberScaffoldState()
    val backPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current

    // 系统返回键交给 onBack 处理
    DisposableEffect(backPressedDispatcherOwner, onBack) {
        // Keyed on the dispatcher owner and onBack, so the callback is added when the screen enters
        // composition and removed when it leaves or a key changes. It is
        // enabled from the start, so every system back press goes to onBack instead of the default
        // back handling.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        }
        backPressedDispatcherOwner?.onBackPressedDispatcher?.addCallback(callback)
        onDispose { callback.remove() }
    }

    val locationPermissions = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )
    // Each new permission result goes to the view model as a LocationGrantState event.
    PermissionRequestEffect(viewModel, locationPermissions)

    // 处理登录结果及错误提示: the view model's events show messages, finish the sign-in or open the
    // bind page for an account that still needs binding.
    LoginFlowEffect(viewModel, q4_2(scaffoldState.snackbarHostState), onLogin, onToBindEmail, state)

    val context = LocalContext.current

    // 根据底部导航栏高度决定底部留白
    val bottomOffset: Dp = remember {
        // Computed once, because remember has no keys. The padding is 32 dp when a bottom bar
        // height above 0 is reported, and 64 dp otherwise.
        Dp(if (AppUtils.getBottomBarHeight(context) > 0) 32f else 64f)
    }

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { hostState -> SnackbarHost(hostState) }
    )
    {
        SignInFormLambda(
            bottomOffset.value,
            focusManager,
            onBack,
            onToSignUp,
            state,
            errorState,
            viewModel,
            onForgetPwd,
            onToPrivatePolicy,
            onToUserAgreement,
            onToPhoneSignIn,
        ).invoke(it, currentComposer, 0)
    }
    // Confirm ticks the agreement and closes the dialog; dismiss only closes it.
    PrivacyPolicyDialog(
        state.isShowProtocolDialog,
        { viewModel.onEvent(DismissDialogEvent) },
        {
            // 同意协议
            viewModel.onEvent(ShowDialogEvent)
        },
        onToPrivatePolicy,
        onToUserAgreement,
        currentComposer,
        0
    )
    // 显示加载状态
    LoadingDialog(state.isShowLoading)
}

/**
 * 邮箱输入框
 */
@Composable
fun EmailInputField(
    isError: Boolean,
    isPasswordVisible: Boolean,
    errorMessage: String,
    placeholderText: String,
    value: String,
    onEmailChange: (String) -> Unit,
    onClear: () -> Unit,
    onFocusChanged: () -> Unit,
    onDone: (() -> Unit)?
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        OutlinedInputField(
            modifier = Modifier.fillMaxWidth(), //统一宽度
            input = value,
            textColor = LocalAppColors.current.textColor,
            containerColor = LocalAppColors.current.containerColor,
            hint = placeholderText,
            onInputChange = onEmailChange,
            style = TextStyle(fontSize = 16.sp),
            trailingIcon = {
                ClearIconLambda(isError, onClear, 0).invoke(currentComposer, 0)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            isSingleLine = true,
            onFocusChanged = onFocusChanged,
            onClickDone = onDone
        )
        // 显示错误提示
        if (isPasswordVisible) {
            Text(
                text = errorMessage,
                color = LocalAppColors.current.errorColor,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * 邮箱登录表单卡片
 */
@Composable
fun EmailSignInScaffold(
    uiState: PhoneVerifyUiState,
    errorState: PhoneCodeSignInErrorUiState,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onRegister: () -> Unit,
    onLoginClick: () -> Unit,
    onBack: () -> Unit,
    onInputChange: (String) -> Unit,
    onSubmit: (String) -> Unit
) {

    // The Int overload is a percentage, so each corner radius is 12% of the card's size. For a 200
    // dp tall card, that is 24 dp.
    Card(
        shape = RoundedCornerShape(12),
        border = BorderStroke(1.dp, LocalAppColors.current.borderColor),
        colors = CardDefaults.cardColors(
            containerColor = LocalAppColors.current.backgroundColor
        )
    ) {
        // The callbacks are handed on by role: onRegister clears the email field, onLoginClick the
        // password field, onBack toggles the password's visibility, onInputChange reports a field
        // losing focus and onSubmit the email field's done action.
        EmailSignInContent(
            state = uiState,
            args = errorState,
            onEmailChange = onEmailChange,
            onSubmit = onRegister,
            onInputChange = onInputChange,
            onEmailTextChange = onSubmit,
            onPasswordChange = onPasswordChange,
            onLoginClick = onBack,
            onRegister = onLoginClick
        )
    }
}
