package androidx.compose.foundation.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeLowered
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow

/** Lowered-code entry points for ClickableText and BasicTextField (bit i of `defaults` = argument i defaulted). */
object f2_2 {
    private fun overflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }

    /** ClickableText(text, modifier, style, softWrap, overflow, maxLines, onTextLayout, onClick). */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @JvmStatic
    fun a(
        text: AnnotatedString, modifier: Modifier?, style: TextStyle?, softWrap: Boolean, overflow: Int, maxLines: Int,
        onTextLayout: Function1<*, *>?, onClick: Function1<*, *>, composer: Composer, changed: Int, defaults: Int
    ) {
        val click = onClick as (Int) -> Unit
        val layout = onTextLayout as ((TextLayoutResult) -> Unit)?
        invokeLowered(composer) {
            ClickableText(
                text = text,
                modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                style = if (defaults and 4 != 0 || style == null) TextStyle.Default else style,
                softWrap = defaults and 8 != 0 || softWrap,
                overflow = if (defaults and 16 != 0) TextOverflow.Clip else overflowOf(overflow),
                maxLines = if (defaults and 32 != 0) Int.MAX_VALUE else maxLines,
                onTextLayout = if (defaults and 64 != 0 || layout == null) ({}) else layout,
                onClick = click
            )
        }
    }

    /**
     * BasicTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions,
     * singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun o(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Any?, readOnly: Any?, textStyle: TextStyle?,
        keyboardOptions: Any?, keyboardActions: Any?, singleLine: Any?, maxLines: Int, minLines: Int,
        visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?, interactionSource: MutableInteractionSource?,
        cursorBrush: Brush?, decorationBox: Function3<*, *, *, *>?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        val onChange = onValueChange as (String) -> Unit
        val layout = onTextLayout as ((TextLayoutResult) -> Unit)?
        val decoration = decorationBox as ((Function2<Composer, Int, Unit>, Composer, Int) -> Unit)?
        invokeLowered(composer) {
            val single = defaults and 256 == 0 && singleLine == true
            BasicTextField(
                value = value,
                onValueChange = onChange,
                modifier = if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                enabled = defaults and 8 != 0 || enabled != false,
                readOnly = defaults and 16 == 0 && readOnly == true,
                textStyle = if (defaults and 32 != 0 || textStyle == null) TextStyle.Default else textStyle,
                keyboardOptions = if (defaults and 64 != 0) KeyboardOptions.Default else keyboardOptions as? KeyboardOptions ?: KeyboardOptions.Default,
                keyboardActions = if (defaults and 128 != 0) KeyboardActions.Default else keyboardActions as? KeyboardActions ?: KeyboardActions.Default,
                singleLine = single,
                maxLines = if (defaults and 512 != 0) (if (single) 1 else Int.MAX_VALUE) else maxLines,
                minLines = if (defaults and 1024 != 0) 1 else minLines,
                visualTransformation = if (defaults and 2048 != 0 || visualTransformation == null) VisualTransformation.None else visualTransformation,
                onTextLayout = if (defaults and 4096 != 0 || layout == null) ({}) else layout,
                interactionSource = if (defaults and 8192 != 0) null else interactionSource,
                cursorBrush = if (defaults and 16384 != 0 || cursorBrush == null) SolidColor(Color.Black) else cursorBrush,
                decorationBox = if (defaults and 32768 != 0 || decoration == null) ({ inner -> inner() })
                else ({ inner -> decoration({ c: Composer, _: Int -> invokeLowered(c) { inner() } }, currentComposer, 0) })
            )
        }
    }
}
