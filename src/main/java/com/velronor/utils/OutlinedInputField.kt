package com.velronor.utils

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Borderless outlined text field of the sign forms: [hint] as placeholder, an optional trailing
 * icon, [onFocusChanged] when the field loses the focus it had, [onClickDone] on the keyboard's
 * done action.
 */
@Composable
fun OutlinedInputField(
    modifier: Modifier = Modifier,
    input: String,
    textColor: Color,
    containerColor: Color,
    hint: String,
    onInputChange: (String) -> Unit,
    style: TextStyle = LocalTextStyle.current,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isSingleLine: Boolean = true,
    onFocusChanged: () -> Unit = {},
    onClickDone: (() -> Unit)? = null,
) {
    var hadFocus by remember { mutableStateOf(false) }
    OutlinedTextField(
        value = input,
        onValueChange = onInputChange,
        modifier = modifier.onFocusChanged {
            if (it.isFocused) {
                hadFocus = true
            } else if (hadFocus) {
                hadFocus = false
                onFocusChanged()
            }
        },
        textStyle = style.copy(color = textColor),
        placeholder = { Text(hint, style = style, color = textColor.copy(alpha = 0.4f)) },
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onDone = { onClickDone?.invoke() }),
        singleLine = isSingleLine,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = containerColor,
            unfocusedContainerColor = containerColor,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
        ),
    )
}
