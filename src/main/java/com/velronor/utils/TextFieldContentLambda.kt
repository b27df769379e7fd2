/*
 * Wraps a text field decoration as a plain Function3 taking the inner field, a Composer and a
 * change mask, so it can be passed where a composable decoration lambda is called with an explicit
 * Composer. invoke forwards all three arguments to a stored composable lambda, which draws the row
 * through Decoration. Every visual setting is fixed at construction, so a change in text or style
 * needs a new instance.
 */
package com.velronor.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

// Text field decoration: leading icon, placeholder over the inner field, trailing icon
class TextFieldContentLambda(
    private val rowArrangement: Arrangement.Horizontal,
    private val rowAlignment: Alignment.Vertical,
    private val leadingIcon: @Composable (() -> Unit)?,
    private val trailingIcon: @Composable (() -> Unit)?,
    private val text: String,
    private val textStyle: TextStyle,
    private val textColor: Long,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val placeholder: String
) : Function3<Any?, Composer, Int, Unit> {
    /**
     * Built once per instance, this lambda captures the object so that Decoration reads the
     * constructor fields.
     */
    private val decoration: @Composable (@Composable () -> Unit) -> Unit = { innerTextField -> Decoration(innerTextField) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerTextField: Any?, composer: Composer, changed: Int) {
        // The untyped innerTextField, the composer and the changed mask are passed straight
        // through to the decoration lambda.
        androidx.compose.runtime.lambdaOf<(Any?, Composer, Int) -> Unit>(decoration).invoke(innerTextField, composer, changed)
    }

    @Composable
    private fun Decoration(
        innerTextField: @Composable (() -> Unit)
    ) {
        Row(
            verticalAlignment = rowAlignment,
            horizontalArrangement = rowArrangement,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both icons are optional, and a null one adds nothing to the row.
            leadingIcon?.also { composableFunc ->
                composableFunc()
            }
            // weight(1f) gives the text area all the width left after the icons.
            Box(modifier = Modifier.weight(1f).wrapContentHeight()) {
                // The placeholder shows only while text is empty. It is drawn before the inner
                // field so the field sits on top of it in the Box.
                if (text.isEmpty()) {
                    // When singleLine is true, maxLines is ignored and the placeholder is capped
                    // at one line, and overflow ends in an ellipsis. textColor is taken bit for
                    // bit as Color's packed ULong value.
                    Text(
                        text = placeholder,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (singleLine) 1 else maxLines,
                        style = textStyle.copy(color = Color(textColor.toULong()))
                    )
                }
                // The inner field is always composed, whether or not the placeholder is shown.
                innerTextField()
            }
            trailingIcon?.also { composableFunc ->
                composableFunc()
            }
        }
    }
}
