@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.utils

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

// Restart blocks of the lowered composables in ComposeUiComponents: each calls its composable again with the
// values it was given, the changed mask marked as forced (bit 0) and the original defaults mask.

class AgreementRestart(
    private val checked: Boolean,
    private val onValueChange: () -> Unit,
    private val onPrivatePolicy: () -> Unit,
    private val onUserAgreement: () -> Unit,
    private val isRegister: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        AgreementCheckbox(checked, onValueChange, onPrivatePolicy, onUserAgreement, isRegister, composer, updateChangedFlags(changed or 1), defaults)
    }
}

class BackActionBarRestart(
    private val modifier: Modifier?,
    private val actionText: Int,
    private val onBack: () -> Unit,
    private val onAction: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        BackActionBar(modifier, actionText, onBack, onAction, composer, updateChangedFlags(changed or 1), defaults)
    }
}

class RoundedButtonRestart(
    private val textRes: Int,
    private val textColor: Long,
    private val backgroundColor: Long,
    private val fontSize: Int,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        RoundedTextButton(textRes, textColor, backgroundColor, fontSize, onClick, composer, updateChangedFlags(changed or 1), defaults)
    }
}

class OtherLoginRestart(
    private val emailLogin: Boolean,
    private val showAppleLogin: Boolean,
    private val showFacebookLogin: Boolean,
    private val onWechat: () -> Unit,
    private val onEmail: () -> Unit,
    private val onApple: () -> Unit,
    private val onFaceBook: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        OtherLoginOptions(emailLogin, showAppleLogin, showFacebookLogin, onWechat, onEmail, onApple, onFaceBook, composer,
            updateChangedFlags(changed or 1), defaults)
    }
}

class InputFieldRestart(
    private val modifier: Modifier?,
    private val value: String,
    private val textColor: Long,
    private val placeholderColor: Long,
    private val placeholder: String?,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val verticalAlignment: Alignment.Vertical?,
    private val horizontalArrangement: Arrangement.Horizontal?,
    private val textStyle: TextStyle?,
    private val leadingIcon: Function2<*, *, *>?,
    private val trailingIcon: Function2<*, *, *>?,
    private val visualTransformation: VisualTransformation?,
    private val keyboardOptions: KeyboardOptions?,
    private val keyboardActions: KeyboardActions?,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val interactionSource: MutableInteractionSource?,
    private val onTextLayout: Function1<*, *>?,
    private val cursorBrush: Brush?,
    private val primaryAction: (() -> Unit)?,
    private val secondaryAction: Function0<*>?,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        InputTextField(modifier, value, textColor, placeholderColor, placeholder, onValueChange, enabled, readOnly, verticalAlignment,
            horizontalArrangement, textStyle, leadingIcon, trailingIcon, visualTransformation, keyboardOptions, keyboardActions,
            singleLine, maxLines, interactionSource, onTextLayout, cursorBrush, primaryAction, secondaryAction as (() -> Unit)?, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changed1), updateChangedFlags(changed2), defaults)
    }
}
