package com.velronor.utils;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.w1_2;
import androidx.compose.foundation.text.f2_2;
import androidx.compose.foundation.text.h2_2;
import androidx.compose.foundation.text.i2_2;
import androidx.compose.runtime.l1_2;
import androidx.compose.ui.platform.d3;
import androidx.compose.ui.text.c0_2;
import androidx.compose.ui.text.input.m0_2;

import com.velronor.camera.view.BeautyActionLambda;
import com.velronor.ui.sign.signin.email.FocusClearAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Builds a text field through f2_2.o with focus handling, a style carrying cursorColor, a done
 * action and a decoration built from TextFieldContentLambda.
 */
public final class FocusableTextFieldContent implements Function2 {
    public final androidx.compose.ui.s_2 modifier;
    public final androidx.compose.ui.focus.r_2 focusRequester;
    public final d3 platformContext;
    public final Function0 onFocusChanged;
    public final Function0 onClick;
    public final c0_2 textStyle;
    public final long cursorColor;
    public final androidx.compose.ui.focus.e_2 focusManager;
    public final String text;
    public final Function1 onTextChanged;
    public final boolean singleLine;
    public final boolean enabled;
    public final i2_2 interactionState;
    public final boolean readOnly;
    public final int maxLines;
    public final m0_2 visualTransformation;
    public final Function1 onKeyEvent;
    public final androidx.compose.foundation.interaction.k interactionSource;
    public final androidx.compose.ui.graphics.n_2 graphicsLayer;
    public final androidx.compose.foundation.layout.c arrangement;
    public final androidx.compose.ui.a_2 alignment;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final long backgroundColor;
    public final String hint;

    public FocusableTextFieldContent(androidx.compose.ui.s_2 modifier, androidx.compose.ui.focus.r_2 focusRequester, d3 platformContext, Function0 onFocusChanged, Function0 onClick, c0_2 textStyle,
            long cursorColor, androidx.compose.ui.focus.e_2 focusManager, String text, Function1 onTextChanged, boolean singleLine, boolean enabled, i2_2 interactionState, boolean readOnly,
            int maxLines, m0_2 visualTransformation, Function1 onKeyEvent, androidx.compose.foundation.interaction.k interactionSource,
            androidx.compose.ui.graphics.n_2 graphicsLayer, androidx.compose.foundation.layout.c arrangement, androidx.compose.ui.a_2 alignment,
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
        androidx.compose.runtime.k composer = (androidx.compose.runtime.k) obj;
        androidx.compose.runtime.q_2 skippable;
        // If the low two bits of obj2 equal 2 and y() is true, only L() runs and the field is not
        // rebuilt. Otherwise everything below runs.
        if ((((Integer) obj2).intValue() & 3) == 2 && (skippable = (androidx.compose.runtime.q_2) composer).y()) {
            skippable.L();
        } else {
            FillElement fillModifier = w1_2.l;
            // The modifier order is the caller's modifier, then w1_2.l, then focusRequester, then
            // the focus handler built below.
            androidx.compose.ui.s_2 focusModifier = androidx.compose.ui.focus.l_2.a(modifier.k(fillModifier), focusRequester);
            androidx.compose.runtime.q_2 composerImpl = (androidx.compose.runtime.q_2) composer;
            composerImpl.Q(-1746271574);
            // This uses a single | so that all three c() calls run on every pass. With || the
            // later calls would be skipped once an earlier one returned true.
            boolean focusInputsChanged = composerImpl.c(platformContext) | composerImpl.c(onFocusChanged) | composerImpl.c(onClick);
            Object focusHandler = composerImpl.G();
            l1_2 empty = androidx.compose.runtime.j_2.l;
            // The handler from G() is reused unless an input changed or G() returned the empty
            // marker. In that case a new handler is built and stored with b0.
            if (focusInputsChanged || focusHandler == empty) {
                focusHandler = new BeautyActionLambda(platformContext, onFocusChanged, onClick, 5);
                composerImpl.b0(focusHandler);
            }
            Function1 onFocusEvent = (Function1) focusHandler;
            composerImpl.q(false);
            androidx.compose.ui.s_2 fieldModifier = androidx.compose.ui.focus.l_2.f(focusModifier, onFocusEvent);
            // Only this copy carries cursorColor. The decoration below still receives the plain
            // textStyle.
            c0_2 coloredStyle = c0_2.l(textStyle, cursorColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214);
            composerImpl.Q(5004770);
            // focusManager is checked with e() under its own Q key. Its handler is rebuilt on the
            // same terms as the focus handler.
            boolean managerChanged = composerImpl.e(focusManager);
            Object doneHandler = composerImpl.G();
            if (managerChanged || doneHandler == empty) {
                doneHandler = new FocusClearAction(focusManager, 7);
                composerImpl.b0(doneHandler);
            }
            Function1 onDone = (Function1) doneHandler;
            composerImpl.q(false);
            h2_2 keyboardActions = new h2_2(62, onDone);
            // Decoration drawn around the inner text field
            androidx.compose.runtime.internal.s_2 decorationBox = androidx.compose.runtime.internal.x_2.I(composerImpl, 1691682532,
                    new TextFieldContentLambda(arrangement, alignment, leadingIcon, trailingIcon, text, textStyle, backgroundColor, readOnly, maxLines, hint));
            // text, readOnly and maxLines go both to this call and to the decoration. Keep them in
            // step when changing either one.
            f2_2.o(text, onTextChanged, fieldModifier, singleLine, enabled, coloredStyle, interactionState, keyboardActions, readOnly, maxLines, 0, visualTransformation, onKeyEvent, interactionSource, graphicsLayer, decorationBox, composerImpl, 0, 196608, 1024);
        }
        return Unit.INSTANCE;
    }
}
