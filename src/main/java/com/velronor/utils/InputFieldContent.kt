@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.velronor.utils

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Body of InputTextField: a single text field with an optional leading and trailing icon and a placeholder while
 * empty. "Done" hides the keyboard, clears focus and runs primaryAction; "Next" moves focus on and runs secondaryAction.
 */
class InputFieldContent(
    private val modifier: Modifier?,
    private val focusRequester: FocusRequester,
    private val softwareKeyboard: SoftwareKeyboardController?,
    private val primaryAction: (() -> Unit)?,
    private val secondaryAction: Function0<*>?,
    private val textStyle: TextStyle?,
    private val textColor: Long,
    private val focusManager: FocusManager,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val keyboardOptions: KeyboardOptions?,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val visualTransformation: VisualTransformation?,
    private val onTextLayout: Function1<*, *>?,
    private val interactionSource: MutableInteractionSource?,
    private val cursorBrush: Brush?,
    private val horizontalArrangement: Arrangement.Horizontal?,
    private val verticalAlignment: Alignment.Vertical?,
    private val leadingIcon: Function2<*, *, *>?,
    private val trailingIcon: Function2<*, *, *>?,
    private val placeholderColor: Long,
    private val placeholder: String?,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val style = (textStyle ?: TextStyle.Default).copy(color = Color(textColor.toULong()))
        val body: @Composable () -> Unit = {
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = (modifier ?: Modifier).focusRequester(focusRequester),
                enabled = enabled,
                readOnly = readOnly,
                textStyle = style,
                keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
                keyboardActions = KeyboardActions(
                    onDone = {
                        softwareKeyboard?.hide()
                        focusManager.clearFocus()
                        primaryAction?.invoke()
                    },
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                        secondaryAction?.invoke()
                    },
                ),
                singleLine = singleLine,
                maxLines = maxLines,
                visualTransformation = visualTransformation ?: VisualTransformation.None,
                onTextLayout = (onTextLayout as ((TextLayoutResult) -> Unit)?) ?: {},
                interactionSource = interactionSource,
                cursorBrush = cursorBrush ?: SolidColor(Color(textColor.toULong())),
                decorationBox = { innerTextField ->
                    Row(
                        horizontalArrangement = horizontalArrangement ?: Arrangement.Start,
                        verticalAlignment = verticalAlignment ?: Alignment.CenterVertically,
                    ) {
                        (leadingIcon as ((Composer, Int) -> Unit)?)?.invoke(currentComposer, 0)
                        Box(modifier = Modifier.weight(1f)) {
                            if (value.isEmpty() && placeholder != null) {
                                Text(text = placeholder, style = style.copy(color = Color(placeholderColor.toULong())))
                            }
                            innerTextField()
                        }
                        (trailingIcon as ((Composer, Int) -> Unit)?)?.invoke(currentComposer, 0)
                    }
                },
            )
        }
        // Runs the composable body in this composer, as compiled code would (changed = 1: never skips).
        (body as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
