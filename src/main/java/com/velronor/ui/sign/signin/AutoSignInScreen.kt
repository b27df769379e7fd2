package com.velronor.ui.sign.signin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalAppColorScheme as LocalAppColors
import com.jalsanor.gopro.R
import com.velronor.utils.AuthLoginHeader
import com.velronor.utils.LoginAuthButton

/**
 * The sign-in choices page of the sign navigation: a back arrow, then one button per way in
 * (phone sign-up, phone and password sign-in, email sign-in).
 */
@Composable
fun AutoSignInScreen(
    onBack: () -> Unit,
    onToPhoneSignUp: () -> Unit,
    onToPhonePwdSignIn: () -> Unit,
    onToEmailSignIn: () -> Unit
) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .statusBarsPadding()
            .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 64.dp)
    ) {
        AuthLoginHeader(signUpText = -1, onHeaderLoginClick = {}, onSignUpClick = onBack)
        Spacer(modifier = Modifier.height(40.dp))
        Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp)) {
            Text(
                text = stringResource(R.string.HH_Public_SignIn),
                color = colors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(32.dp))
            LoginAuthButton(R.string.HH_Account_PhoneRegister, colors.btnText, colors.btnBackgroud, onClick = onToPhoneSignUp)
            Spacer(modifier = Modifier.height(16.dp))
            LoginAuthButton(R.string.HH_Account_PasswordLogin, colors.switchBtnText, colors.switchBtnBackground, onClick = onToPhonePwdSignIn)
            Spacer(modifier = Modifier.height(16.dp))
            LoginAuthButton(R.string.HH_Account_EmailLogin, colors.switchBtnText, colors.switchBtnBackground, onClick = onToEmailSignIn)
        }
    }
}
