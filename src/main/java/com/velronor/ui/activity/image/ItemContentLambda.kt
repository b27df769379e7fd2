package com.velronor.ui.activity.image

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalAppColorScheme
import com.jalsanor.gopro.R
import com.velronor.ui.sign.signin.phoneverifycode.ClickActionHandler
import com.velronor.ui.sign.signin.phoneverifycode.InputChangeHandler
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCardContent
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.utils.RoundedTextButton
import composeutil.ComposeUtils

/**
 * Lazy-list item of the phone verify-code sign-in screen (kind 2, the only one built): the card
 * with the phone and verify-code inputs, then the sign-in button. Every input goes to [viewModel]
 * as its event.
 */
class ItemContentLambda(
    val viewModel: PhoneVerifyCodeViewModel,
    val errorState: PhoneCodeSignInErrorUiState,
    val uiState: PhoneVerifyUiState,
    val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeUtils.call(composer) { PhoneVerifyItem(viewModel, errorState, uiState) }
        }
    }
}

@Composable
private fun PhoneVerifyItem(
    viewModel: PhoneVerifyCodeViewModel,
    errorState: PhoneCodeSignInErrorUiState,
    uiState: PhoneVerifyUiState,
) {
    val colors = LocalAppColorScheme.current
    // Phone text, clear phone, country check, focus loss of either field, code text, clear code
    // and send code, in the order PhoneVerifyCardContent takes them.
    val card = remember(viewModel, uiState, errorState) {
        PhoneVerifyCardContent(
            uiState, errorState,
            InputChangeHandler(viewModel, 0), ClickActionHandler(viewModel, 6), ClickActionHandler(viewModel, 2),
            InputChangeHandler(viewModel, 2), InputChangeHandler(viewModel, 2), InputChangeHandler(viewModel, 1),
            ClickActionHandler(viewModel, 7), ClickActionHandler(viewModel, 9),
        )
    }
    val signIn = remember(viewModel) { ClickActionHandler(viewModel, 3) }
    Column(Modifier.padding(start = 16.dp, end = 16.dp)) {
        Card(
            shape = RoundedCornerShape(12),
            border = BorderStroke(1.dp, colors.borderColor),
            colors = CardDefaults.cardColors(containerColor = colors.backgroundColor),
        ) {
            card(this, currentComposer, 0)
        }
        Spacer(Modifier.height(16.dp))
        RoundedTextButton(
            R.string.HH_Public_SignIn, colors.g().value.toLong(), colors.l().value.toLong(), 0, signIn,
            currentComposer, 6, 8
        )
    }
}
