/*
 * Re-runs EmailSignInScreenKt.EmailInputField with the ten values captured by the constructor,
 * acting as a Compose function of a Composer and an int. invoke passes the stored changed value
 * with its lowest bit set through updateChangedFlags and ignores the int argument apart from
 * unboxing it.
 */
package com.velronor.ui.sign.signin.email;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/* Re-invokes the email input field composable with the captured arguments. */
public final class EmailSignInFieldsLambda implements Function2 {
    public final int changed;
    public final String content;
    public final boolean enabled;
    public final String errorText;
    public final String label;
    /**
     * Holds the second boolean argument and is passed second to EmailInputField.
     */
    public final boolean onClick;
    public final Function0 onCancel;
    public final Function0 onNext;
    public final Function0 trailingAction;
    /**
     * Holds the constructor's value callback; value maps to visible, onDone to onCancel and
     * onClear to trailingAction.
     */
    public final Function1 visible;

    public EmailSignInFieldsLambda(boolean enabled, boolean onClick, String content, String label, String errorText, Function1 value, Function0 onNext, Function0 onDone, Function0 onClear, int changed) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.label = label;
        this.errorText = errorText;
        this.visible = value;
        this.onNext = onNext;
        this.onCancel = onDone;
        this.trailingAction = onClear;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onNext = this.onNext;
        Function0 onCancel = this.onCancel;
        // Arguments go out in the constructor's parameter order, so the two field orders must stay
        // in step.
        EmailSignInScreenKt.EmailInputField(this.enabled, this.onClick, this.content, this.label, this.errorText, this.visible, onNext, onCancel, this.trailingAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
