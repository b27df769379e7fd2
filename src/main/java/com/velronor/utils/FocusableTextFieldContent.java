/*
 * Assembles the modifiers, callbacks and styles for a text input and passes them to f2_2.o during
 * composition. invoke takes a Composer and an Integer of flag bits, and either skips the group or
 * builds everything anew. The caller's modifier is extended with full width, the focusRequester
 * and a focus handler; that handler and a keyboard done handler are kept with rememberedValue and
 * rebuilt only when their inputs change. The text style given to the field carries cursorColor,
 * and a remembered composable lambda built from the icons, layout, text, hint and colors goes in
 * with the stored field settings.
 */
package com.velronor.utils;

import androidx.compose.foundation.text.f2_2;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardBridges;
import androidx.compose.foundation.text.KeyboardOptions;
import com.velronor.camera.view.BeautyActionLambda;
import com.velronor.ui.sign.signin.email.FocusClearAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.foundation.layout.SizeKt;

/**
 * All 25 fields are final and set only in the constructor, so every invoke works from the same
 * inputs; the Composer is the only per-call state.
 */
public final class FocusableTextFieldContent implements Function2 {
    public final Modifier modifier;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final SoftwareKeyboardController platformContext;
    public final Function0 onFocusChanged;
    public final Function0 onClick;
    public final TextStyle textStyle;
    /**
     * Merged into textStyle through withColor for the style handed to f2_2.o; the decoration
     * lambda receives textStyle without it.
     */
    public final long cursorColor;
    public final FocusManager focusManager;
    public final String text;
    public final Function1 onTextChanged;
    public final boolean singleLine;
    public final boolean enabled;
    /**
     * Holds the KeyboardOptions handed to f2_2.o; the MutableInteractionSource is kept separately
     * in interactionSource.
     */
    public final KeyboardOptions interactionState;
    public final boolean readOnly;
    public final int maxLines;
    public final VisualTransformation visualTransformation;
    public final Function1 onKeyEvent;
    public final MutableInteractionSource interactionSource;
    public final Brush graphicsLayer;
    public final androidx.compose.foundation.layout.Arrangement.Horizontal arrangement;
    public final androidx.compose.ui.Alignment.Vertical alignment;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final long backgroundColor;
    /**
     * Passed only to the decoration lambda, while text goes both to that lambda and to f2_2.o.
     */
    public final String hint;

    public FocusableTextFieldContent(Modifier modifier, androidx.compose.ui.focus.FocusRequester focusRequester, SoftwareKeyboardController platformContext, Function0 onFocusChanged, Function0 onClick, TextStyle textStyle,
            long cursorColor, FocusManager focusManager, String text, Function1 onTextChanged, boolean singleLine, boolean enabled, KeyboardOptions interactionState, boolean readOnly,
            int maxLines, VisualTransformation visualTransformation, Function1 onKeyEvent, MutableInteractionSource interactionSource,
            Brush graphicsLayer, androidx.compose.foundation.layout.Arrangement.Horizontal arrangement, androidx.compose.ui.Alignment.Vertical alignment,
            Function2 leadingIcon, Function2 trailingIcon, long backgroundColor, String hint) {
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.platformContext = platformContext;
        this.onFocusChanged = onFocusChanged;
        this.onClick = onClick;
        this.textStyle = textStyle;
        this.cursorColor = cursorColor;
        this.focusManager = focusManager;
        this.text = text;
        this.onTextChanged = onTextChanged;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.interactionState = interactionState;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        this.visualTransformation = visualTransformation;
        this.onKeyEvent = onKeyEvent;
        this.interactionSource = interactionSource;
        this.graphicsLayer = graphicsLayer;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.backgroundColor = backgroundColor;
        this.hint = hint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer; obj2 must be a non-null Integer for the skip check below, or the
        // cast throws.
        Composer composer = (Composer) obj;
        Composer skippable;
        // If the low two bits of obj2 equal 2 and skipping is true, only skipToGroupEnd() runs and
        // the field is not rebuilt. Otherwise everything below runs.
        if ((((Integer) obj2).intValue() & 3) == 2 && (skippable = composer).getSkipping()) {
            skippable.skipToGroupEnd();
        } else {
            Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // The modifier order is the caller's modifier, then SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), then focusRequester, then
            // the focus handler built below.
            Modifier focusModifier = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier.then(fillModifier), focusRequester);
            Composer composerImpl = composer;
            // The replace group keyed -1746271574 brackets this remember so its slot keeps a
            // stable position; it must be closed by the matching endReplaceGroup before the next
            // group opens.
            composerImpl.startReplaceGroup(-1746271574);
            // Non-short-circuit | makes all three changed() calls run on every pass; each call
            // compares and stores its own slot, so letting || skip one would misalign the slots
            // read after it.
            boolean focusInputsChanged = composerImpl.changed(platformContext) | composerImpl.changed(onFocusChanged) | composerImpl.changed(onClick);
            Object focusHandler = composerImpl.rememberedValue();
            // The empty marker is what rememberedValue() returns when nothing has been stored yet,
            // as on the first composition.
            Object empty = Composer.Companion.getEmpty();
            // The handler from rememberedValue() is reused unless an input changed or
            // rememberedValue() returned the empty marker. In that case a new handler is built and
            // stored with updateRememberedValue.
            if (focusInputsChanged || focusHandler == empty) {
                // The handler captures platformContext, onFocusChanged and onClick, which is why a
                // change in any of the three, tracked above, forces a new one.
                focusHandler = new BeautyActionLambda(platformContext, onFocusChanged, onClick, 5);
                composerImpl.updateRememberedValue(focusHandler);
            }
            Function1 onFocusEvent = (Function1) focusHandler;
            composerImpl.endReplaceGroup();
            // Here onFocusChanged is the modifier function taking onFocusEvent; the field of the
            // same name reaches the field only through the captured handler.
            Modifier fieldModifier = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(focusModifier, onFocusEvent);
            TextStyle coloredStyle = androidx.compose.ui.text.TextBridges.withColor(textStyle, cursorColor);
            composerImpl.startReplaceGroup(5004770);
            // changedInstance compares focusManager by reference, so only a different manager
            // object causes the done handler to be rebuilt.
            boolean managerChanged = composerImpl.changedInstance(focusManager);
            Object doneHandler = composerImpl.rememberedValue();
            if (managerChanged || doneHandler == empty) {
                // Built from focusManager alone, so no other field can make this remembered value
                // stale.
                doneHandler = new FocusClearAction(focusManager, 7);
                composerImpl.updateRememberedValue(doneHandler);
            }
            Function1 onDone = (Function1) doneHandler;
            composerImpl.endReplaceGroup();
            // Wraps the remembered onDone in KeyboardActions; this wrapper itself is not
            // remembered and is created again on every non-skipped pass.
            KeyboardActions keyboardActions = KeyboardBridges.h2_2(62, onDone);
            // Decoration drawn around the inner text field
            ComposableLambda decorationBox = ComposableLambdaKt.rememberComposableLambda(1691682532, true, new TextFieldContentLambda(arrangement, alignment, leadingIcon, trailingIcon, text, textStyle, backgroundColor, readOnly, maxLines, hint), composerImpl, 54);
            // Argument order matters: text, onTextChanged and fieldModifier come first, then
            // coloredStyle rather than textStyle, the KeyboardOptions from interactionState and
            // keyboardActions; decorationBox is the last value before composerImpl and the three
            // trailing ints.
            f2_2.o(text, onTextChanged, fieldModifier, singleLine, enabled, coloredStyle, interactionState, keyboardActions, readOnly, maxLines, 0, visualTransformation, onKeyEvent, interactionSource, graphicsLayer, decorationBox, composerImpl, 0, 196608, 1024);
        }
        // Both the skip branch and the full branch end here and return Unit.
        return Unit.INSTANCE;
    }
}
