/*
 * Builds two phone sign-in screens as Compose layouts: one signs in with a verification code and
 * one with a password. Each screen is a full-height column with a header, a title and a tip, an
 * input area, a forgot-password button, a sign-in button, a button that switches to the other
 * screen, the agreement row and other sign-in options. Most user actions go to the screen's view
 * model through handler objects built from the view model and an integer selector, while
 * navigation goes to the caller's callbacks. Each screen ends with a back handler that is always
 * enabled and runs androidx.room.l_2 with the screen's state, view model, onSignUpClick and a
 * screen-specific selector.
 */
package com.velronor.ui.sign.signin.phonepassword

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalsanor.gopro.R
import app.ui.theme.LocalAppColorScheme as LocalAppColors
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.ClickActionHandler
import com.velronor.ui.sign.signin.phoneverifycode.InputChangeHandler
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCardContent
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusEvent
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType
import com.velronor.utils.Agreement
import com.velronor.utils.AuthLoginHeader
import com.velronor.utils.LoginAuthButton
import com.velronor.utils.OtherLoginOptions

/**
 * Verification-code screen. Here the header's login action calls loginSuccess with no arguments,
 * unlike the password screen, which passes the phone code, the country and the country id.
 */
@Composable
fun PhoneVerifyCodeContent(
    navigationBarHeightDp: Dp,
    focusManager: FocusManager,
    uiState: PhoneVerifyUiState,
    viewModel: PhoneVerifyCodeViewModel,
    onSignUpClick: () -> Unit,
    loginSuccess: () -> Unit,
    codeInputUiState: PhoneCodeSignInErrorUiState,
    onForgetPasswordClick: () -> Unit,
    onPasswordLoginClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onPhoneLoginClick: () -> Unit
) { // 手机验证码登录
    // The background is applied before statusBarsPadding so the colour also fills behind the
    // status bar. The bottom padding of navigationBarHeightDp keeps the buttons above the
    // navigation bar. pointerInput is keyed on Unit, so the tap detector is set up once and is not
    // restarted when the screen recomposes.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .statusBarsPadding()
            .padding(
                start = 16.dp, // 水平边距
                end = 16.dp,
                bottom = navigationBarHeightDp,
                top = 4.dp // 顶部边距
            )
            .pointerInput(Unit) { // 添加点击空白区域清除焦点的处理
                // Only single taps are handled here; long presses and double taps on empty space
                // do nothing.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
    ) {
        // 头部区域（标题和注册按钮）
        AuthLoginHeader(
            signUpText = R.string.HH_Public_SignUp,
            onHeaderLoginClick = { loginSuccess() },
            onSignUpClick = onSignUpClick
        )
        // The inner column below takes weight(1f), so it fills all the height left under the
        // header and this 40dp gap.
        Spacer(modifier = Modifier.height(40.dp))
        // 登录表单区域
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 16.dp, end = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // The title and tip are fixed string resources and do not change with uiState.
            Text(
                text = stringResource(R.string.HH_Account_VerifyCodeLogin),
                color = LocalAppColors.current.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.HH_Account_EnterVerifyCodeTips),
                color = LocalAppColors.current.textSecondary,
                fontSize = 18.sp
            )

            // weight(1f) makes this list fill the space between the tip and the buttons, which
            // pushes the buttons to the bottom. Because it is lazy, the single card scrolls inside
            // that space instead of pushing the buttons off screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // The focus-loss slot gets InputChangeHandler(viewModel, 2) twice, once for each
                // field, so both fields report focus loss through the same selector.
                item {
                    // Phone text, clear phone, country check, focus loss of either field, code
                    // text, clear code and send code, in the order PhoneVerifyCardContent takes
                    // them.
                    val card = remember(viewModel, uiState, codeInputUiState) {
                        // The card content is rebuilt whenever viewModel, uiState or
                        // codeInputUiState changes. Between those changes the same instance and
                        // the same handlers are reused.
                        PhoneVerifyCardContent(
                            uiState, codeInputUiState,
                            InputChangeHandler(viewModel, 0), ClickActionHandler(viewModel, 6), ClickActionHandler(viewModel, 2),
                            InputChangeHandler(viewModel, 2), InputChangeHandler(viewModel, 2), InputChangeHandler(viewModel, 1),
                            ClickActionHandler(viewModel, 7), ClickActionHandler(viewModel, 9),
                        )
                    }
                    // RoundedCornerShape(12) with an Int gives corners of 12 percent of the card's
                    // shorter side, not 12dp. On a card 200dp tall the corner radius is about
                    // 24dp.
                    Card(
                        shape = RoundedCornerShape(12),
                        border = BorderStroke(1.dp, LocalAppColors.current.borderColor),
                        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.backgroundColor)
                    ) {
                        // The card content is called with the Card's column scope, the current
                        // composer and 0, so it draws inside the card's column.
                        card(this, currentComposer, 0)
                    }
                }
            }

            // This button uses textPrimary on the page background at 14sp, unlike the filled
            // sign-in button below it.
            LoginAuthButton(
                text = R.string.HH_Account_ForgetPassword,
                textColor = LocalAppColors.current.textPrimary,
                backgroundColor = LocalAppColors.current.background,
                fontSize = 14,
                onClick = onForgetPasswordClick
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The sign-in button does not call loginSuccess directly. It sends selector 3 to the
            // view model.
            LoginAuthButton(
                text = R.string.HH_Public_SignIn,
                textColor = LocalAppColors.current.btnText,
                backgroundColor = LocalAppColors.current.btnBackgroud,
                onClick = ClickActionHandler(viewModel, 3)
            )

            // The switch button only calls onPasswordLoginClick; it leaves the view model's state
            // as it is.
            Spacer(modifier = Modifier.height(16.dp))
            // 底部切换链接区域
            LoginAuthButton(
                text = R.string.HH_Account_PasswordLogin,
                textColor = LocalAppColors.current.switchBtnText,
                backgroundColor = LocalAppColors.current.switchBtnBackground,
                onClick = { onPasswordLoginClick() }
            )

            // The 32dp gap sets the agreement row apart from the three stacked buttons.
            Spacer(modifier = Modifier.height(32.dp))

            // The checkbox state comes from uiState, and ticking it only notifies the view model
            // through selector 4. The box changes only when a new uiState with an updated
            // isAgreementProtocol arrives. The trailing false is passed by position.
            Agreement(
                checked = uiState.isAgreementProtocol,
                onCheckedChange = ClickActionHandler(viewModel, 4), // 更新状态
                onTermsClick = onTermsClick,
                onPrivacyPolicyClick = onPrivacyPolicyClick,
                false
            )

            // Arguments are passed by position. The two empty lambdas leave those slots with no
            // action, and the composer and the two zeros are passed straight through.
            Spacer(modifier = Modifier.height(16.dp))

            // WeChat (tip first when the agreement is not ticked), then the switch to email sign-in.
            OtherLoginOptions(
                true, false, false, ClickActionHandler(viewModel, 5), onPhoneLoginClick, {}, {},
                currentComposer, 0, 0
            )
        }
    }
    // 拦截返回键
    BackHandler(true) {
        // The back handler is always enabled: an open country picker is closed first, otherwise
        // the back callback runs.
        androidx.room.l_2(uiState, viewModel, onSignUpClick, 2)()
    }
}

/**
 * Phone and password sign-in screen. Field edits go to PhoneSignInViewModel through
 * PhonePasswordContent; the header's sign-up action hands the current phone code, country and
 * country id to loginSuccess, its back arrow runs onSignUpClick.
 */
@Composable
fun PhoneSignInContent(
    navigationBarHeightDp: Dp,
    focusManager: FocusManager,
    uiState: PhoneVerifyUiState,
    viewModel: PhoneSignInViewModel,
    onSignUpClick: () -> Unit,
    loginSuccess: (Int, String, String) -> Unit,
    codeInputUiState: PhoneCodeSignInErrorUiState,
    onForgetPasswordClick: () -> Unit,
    onVerifyCodeLoginClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onPhoneLoginClick: () -> Unit
) { // 手机密码登录
    // Same outer layout as the verification-code screen: the background is drawn behind the status
    // bar, the bottom is padded by the navigation bar height, and a tap on empty space clears
    // focus.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .statusBarsPadding()
            .padding(
                start = 16.dp, // 水平边距
                end = 16.dp,
                bottom = navigationBarHeightDp,
                top = 4.dp // 顶部边距
            )
            .pointerInput(Unit) { // 添加点击空白区域清除焦点的处理
                // The Unit key keeps the focusManager passed on first composition for as long as
                // this detector runs.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
    ) {
        // 头部区域（标题和注册按钮）
        AuthLoginHeader(
            signUpText = R.string.HH_Public_SignUp,
            onHeaderLoginClick = {
                loginSuccess(uiState.phoneCode, uiState.curCountry, uiState.curCountryId.toString())
            },
            onSignUpClick = onSignUpClick
        )
        // The header's sign-up action reads uiState when it is tapped, not when it is composed.
        // curCountryId goes through toString(), so an id of 12 arrives as "12".
        Spacer(modifier = Modifier.height(40.dp))
        // 登录表单区域
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 16.dp, end = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // The title reuses the HH_Account_PasswordLogin string, which the other screen shows
            // on its switch button.
            Text(
                text = stringResource(R.string.HH_Account_PasswordLogin),
                color = LocalAppColors.current.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The tip text is fixed and does not reflect any error state; errors reach the fields
            // through codeInputUiState.
            Text(
                text = stringResource(R.string.HH_Account_EnterPasswordTips),
                color = LocalAppColors.current.textSecondary,
                fontSize = 18.sp
            )

            // This fixed gap replaces the weighted LazyColumn of the other screen; the password
            // fields are laid out directly in the column.
            Spacer(modifier = Modifier.height(32.dp))

            // The actions object is remembered per view model, so the same change lambdas are
            // passed on every recomposition. The password field is wired to onVerifyCodeChange.
            val actions = remember(viewModel) { PhonePasswordActions(viewModel) }
            // The selectors here belong to PhonePasswordClickHandler and are separate from the
            // ClickActionHandler numbers above. onInputChange casts its argument to UnFocusType,
            // so any other value, including null, throws instead of sending an event.
            PhonePasswordContent(
                phoneVerifyState = uiState,
                errorState = codeInputUiState,
                onPhoneChange = actions.onPhoneNumberChange,
                onPasswordChange = actions.onVerifyCodeChange,
                onClearPhone = PhonePasswordClickHandler(viewModel, 2),
                onClearPassword = PhonePasswordClickHandler(viewModel, 3),
                onTogglePassword = PhonePasswordClickHandler(viewModel, 0),
                onCountryCodeClick = PhonePasswordClickHandler(viewModel, 5),
                onInputChange = { type: Any? -> viewModel.onEvent(UnFocusEvent(type as UnFocusType)) }
            )

            Spacer(modifier = Modifier.height(16.dp))
            // The weighted spacer takes whatever height is left after the fields and the 16dp gap,
            // which pushes the buttons to the bottom. If the fields use up all the space, it
            // shrinks to zero and nothing scrolls.
            Spacer(modifier = Modifier.weight(1f))

            // Forgot-password only calls back to the caller; the view model is not told.
            LoginAuthButton(
                text = R.string.HH_Account_ForgetPassword,
                textColor = LocalAppColors.current.textPrimary,
                backgroundColor = LocalAppColors.current.background,
                fontSize = 14,
                onClick = onForgetPasswordClick
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Sign-in sends selector 6, so whatever checks run before login depend on how the view
            // model handles that event.
            LoginAuthButton(
                text = R.string.HH_Public_SignIn,
                textColor = LocalAppColors.current.btnText,
                backgroundColor = LocalAppColors.current.btnBackgroud,
                onClick = PhonePasswordClickHandler(viewModel, 6)
            )

            // The switch button only calls onVerifyCodeLoginClick; the view model's state stays as
            // it is.
            Spacer(modifier = Modifier.height(16.dp))
            // 底部切换链接区域
            LoginAuthButton(
                text = R.string.HH_Account_VerifyCodeLogin,
                textColor = LocalAppColors.current.switchBtnText,
                backgroundColor = LocalAppColors.current.switchBtnBackground,
                onClick = { onVerifyCodeLoginClick() }
            )

            Spacer(modifier = Modifier.height(32.dp))

            // As on the other screen, the checkbox shows uiState.isAgreementProtocol and its
            // toggle only notifies the view model, here with selector 4.
            Agreement(
                checked = uiState.isAgreementProtocol,
                onCheckedChange = PhonePasswordClickHandler(viewModel, 4), // 更新状态
                onTermsClick = onTermsClick,
                onPrivacyPolicyClick = onPrivacyPolicyClick,
                false
            )

            // Same options row as on the other screen, with the WeChat action sent as selector 1.
            // The back handler after it uses selector 1, where the verification-code screen uses
            // 2.
            Spacer(modifier = Modifier.height(16.dp))

            // WeChat (tip first when the agreement is not ticked), then the switch to email sign-in.
            OtherLoginOptions(
                true, false, false, PhonePasswordClickHandler(viewModel, 1), onPhoneLoginClick, {}, {},
                currentComposer, 0, 0
            )
        }
    }
    // 拦截返回键
    BackHandler(true) {
        // The back handler is always enabled: an open country picker is closed first, otherwise
        // the back callback runs.
        androidx.room.l_2(uiState, viewModel, onSignUpClick, 1)()
    }
}
