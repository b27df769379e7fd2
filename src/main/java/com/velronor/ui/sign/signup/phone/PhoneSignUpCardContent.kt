/*
 * Builds the phone sign-up form as a padded, full-width column with four fields in order: phone
 * number, verification code, password and repeated password, with a divider between each pair. It
 * holds no state of its own. Field values and visibility or clear flags come from
 * PhoneRegisterUIStatus, and error flags and tips come from PhoneRegisterErrorUIStatus. Every
 * edit, clear, toggle or send is forwarded to the caller's callbacks. Focus loss on any field goes
 * through the one onUnFocus callback, tagged with that field's UnFocusType, so the caller can tell
 * which input was left.
 */
package com.velronor.ui.sign.signup.phone

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalsanor.gopro.R
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType
import app.ui.theme.LocalAppColorScheme

/**
 * @Description: 手机号注册卡片内容
 */
@Composable
fun PhoneSignUpCardContent(
    state: PhoneRegisterUIStatus,
    formState: PhoneRegisterErrorUIStatus,
    onPhoneInput: (value: String) -> Unit,
    onPhoneClear: () -> Unit,
    onSendVerifyCode: () -> Unit,
    onUnFocus: (type: UnFocusType) -> Unit, // 输入框失去焦点
    onVerifyCodeChange: (value: String) -> Unit,
    onVerifyCodeClear: () -> Unit,
    onCodeEditorAction: () -> Unit,
    onPasswordInput: (value: String) -> Unit, // 密码输入框
    onPasswordToggle: () -> Unit, // 密码可见性切换
    onPasswordClear: () -> Unit,
    onVerifyPasswordInput: (value: String) -> Unit, // 重复输入密码
    onVerifyPasswordClear: () -> Unit,
    onVerifyPasswordToggle: () -> Unit // 重复密码可见性切换
) {
    // The 16dp padding applies on all sides inside the full width, so the fields and dividers
    // share the same inset.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // 输入手机号
        PhoneInput(
            state.phoneNumber,
            state.clearPhoneNumber,
            formState.isErrorPhoneNumber,
            formState.phoneNumberErrorTips,
            state.phoneCode,
            onPhoneInput,
            onPhoneClear,
            onSendVerifyCode,
            { onUnFocus(UnFocusType.Account) },
            null,
            currentComposer, 0, 0x200
        )
        // The 16dp spacers on both sides of each divider put 32dp plus the divider thickness
        // between neighbouring fields.
        Spacer(modifier = Modifier.height(16.dp))
        // The divider gets a 1dp height and is clipped to 20dp rounded corners. Its colour is read
        // from the app colour scheme during composition, so it follows the active theme.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().height(1.dp).clip(RoundedCornerShape(20.dp)),
            thickness = DividerDefaults.Thickness,
            color = LocalAppColorScheme.current.divider
        )
        // The code field below gets only the phone number's length, not its text, together with
        // the countdown and the sent flag, so an edit that keeps the length the same hands it the
        // same phone value.
        Spacer(modifier = Modifier.height(16.dp))
        // 输入验证码
        VerifyCodeInput(
            state.phoneNumber.length,
            state.countdown,
            state.verifyCode,
            state.clearVerifyCode,
            state.isSendVerifyCode,
            formState.isErrorVerifyCode,
            formState.verifyCodeErrorTips,
            onVerifyCodeChange,
            onVerifyCodeClear,
            onCodeEditorAction,
            { onUnFocus(UnFocusType.VerifyCode) },
            null,
            currentComposer, 0, 0, 0x800
        )
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().height(1.dp).clip(RoundedCornerShape(20.dp)),
            thickness = DividerDefaults.Thickness,
            color = LocalAppColorScheme.current.divider
        )
        // This password field and the repeated one below use the same composable, and each is
        // given its own visibility and clear flags, error state, placeholder string resource and
        // callbacks.
        Spacer(modifier = Modifier.height(16.dp))
        // 输入密码
        PasswordInput(
            state.showPassword,
            state.clearPassword,
            formState.isErrorPassword,
            formState.passwordErrorTips,
            stringResource(R.string.HH_Account_NewPswPlaceHolder),
            state.password,
            onPasswordInput,
            onPasswordToggle,
            onPasswordClear,
            { onUnFocus(UnFocusType.Password) },
            null,
            currentComposer, 0, 0, 0x400
        )
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().height(1.dp).clip(RoundedCornerShape(20.dp)),
            thickness = DividerDefaults.Thickness,
            color = LocalAppColorScheme.current.divider
        )
        // The repeated-password field uses the "again" placeholder and reports focus loss as
        // UnFocusType.VerifyPassword, apart from the first field's Password tag.
        Spacer(modifier = Modifier.height(16.dp))
        // 再次输入密码
        PasswordInput(
            state.showVerifyPassword,
            state.clearVerifyPassword,
            formState.isErrorVerifyPassword,
            formState.verifyPasswordErrorTips,
            stringResource(R.string.HH_Account_NewPswPlaceHolderAgain),
            state.verifyPassword,
            onVerifyPasswordInput,
            onVerifyPasswordClear,
            onVerifyPasswordToggle,
            { onUnFocus(UnFocusType.VerifyPassword) },
            null,
            currentComposer, 0, 0, 0x400
        )
    }
}
