/*
 * Captures every argument of one ComposeUiComponents.InputTextField call and repeats it on each
 * invoke with the Composer supplied there. Of the four flag ints, changed gets bit 0 set and, like
 * changedDefault and changedDefault2, passes through updateChangedFlags; changedDefault3 is
 * forwarded exactly as stored. The second invoke argument is not read and the result is Unit.
 */
package com.velronor.utils;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;

/**
 * Replays ComposeUiComponents.InputTextField with 23 captured values and four flag ints. The constructor,
 * the fields and the call all follow the same order, so a parameter added to one must be added to
 * all three.
 */
public final class TextComposableInvoker implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * fontSize and letterSpacing are raw long values passed straight through, with no conversion
     * in this class.
     */
    public final long fontSize;
    public final long letterSpacing;
    public final String contentDescription;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final boolean readOnly;
    public final androidx.compose.ui.Alignment.Vertical alignment;
    public final androidx.compose.foundation.layout.Arrangement.Horizontal arrangement;
    public final TextStyle textStyle;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    /**
     * A KeyboardActions value, passed directly after keyboardOptions in the forwarded call.
     */
    public final KeyboardActions textFieldStyle;
    public final boolean singleLine;
    public final int maxLines;
    public final MutableInteractionSource interactionSource;
    public final Function1 onTextLayout;
    /**
     * A Brush, forwarded in the slot after onTextLayout.
     */
    public final Brush graphicsLayer;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changed;
    public final int changedDefault;
    /**
     * changedDefault and changedDefault2 are normalized without the extra bit that changed
     * receives.
     */
    public final int changedDefault2;
    public final int changedDefault3;

    public TextComposableInvoker(Modifier modifier, String text, long fontSize, long letterSpacing, String contentDescription, Function1 onValueChange, boolean enabled, boolean readOnly,
            androidx.compose.ui.Alignment.Vertical alignment, androidx.compose.foundation.layout.Arrangement.Horizontal arrangement, TextStyle textStyle, Function2 leadingIcon, Function2 trailingIcon,
            VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions textFieldStyle, boolean singleLine, int maxLines, MutableInteractionSource interactionSource, Function1 onTextLayout,
            Brush graphicsLayer, Function0 onClick, Function0 onLongClick, int changed, int changedDefault, int changedDefault2, int changedDefault3) {
        // Assignments follow declaration order; swapping same-typed arguments such as leadingIcon
        // and trailingIcon, or onClick and onLongClick, would compile but reach the wrong
        // parameter.
        this.modifier = modifier;
        this.text = text;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.contentDescription = contentDescription;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.alignment = alignment;
        this.arrangement = arrangement;
        this.textStyle = textStyle;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.textFieldStyle = textFieldStyle;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.onTextLayout = onTextLayout;
        this.graphicsLayer = graphicsLayer;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.changedDefault = changedDefault;
        this.changedDefault2 = changedDefault2;
        this.changedDefault3 = changedDefault3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an Composer. obj2 is never read.
        Composer composer = (Composer) obj;
        // With a stored changed of 8, the value given to updateChangedFlags is 9; the other words
        // receive no extra bit.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changedDefault);
        int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(changedDefault2);
        // composer follows onLongClick and precedes the three normalized words; changedDefault3 is
        // passed last and skips updateChangedFlags, unlike the three before it.
        ComposeUiComponents.InputTextField(modifier, text, fontSize, letterSpacing, contentDescription, onValueChange, enabled, readOnly, alignment, arrangement, textStyle, leadingIcon, trailingIcon, visualTransformation, keyboardOptions, textFieldStyle, singleLine, maxLines, interactionSource, onTextLayout, graphicsLayer, onClick, onLongClick, composer, updatedChanged, updatedChanged1, updatedChanged2, changedDefault3);
        // Unit is returned whatever the forwarded call does.
        return Unit.INSTANCE;
    }
}
