package com.velronor.ui.remote;

import android.content.Context;

import androidx.compose.material.q4_2;
import com.velronor.ui.sign.signup.choosecountry.SelectCountrySnackbarLambda;
import com.velronor.ui.sign.signup.choosecountry.SignUpUIStatus;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kinds 0 and 1 reset the thumb offset and run action when state is true; any other kind handles
 * country selection.
 */
public final class CoroutineActionLambda implements Function0<Unit> {
    public final Object scope;
    public final Function action;
    public final Object state;
    public final Object callback;
    public final Object context;
    public final int kind;

    public CoroutineActionLambda(Object scope, Function action, Object state, Object callback, Object context, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.action = action;
        this.state = state;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0 -> {
                // When state is false, neither the reset nor action runs.
                if ((Boolean)((MutableState)this.state).getValue()) {
                    BuildersKt.launch((CoroutineScope)this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (s, cont) -> ResetThumbOffsetKt.ResetThumbOffset((Function1)this.callback, (MutableFloatState)this.context, cont));
                    ((Function0)this.action).invoke();
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                if ((Boolean)((MutableState)this.state).getValue()) {
                    BuildersKt.launch((CoroutineScope)this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (s, cont) -> ResetThumbOffsetAltKt.ResetThumbOffsetAlt((Function1)this.callback, (MutableFloatState)this.context, cont));
                    ((Function0)this.action).invoke();
                }
                return Unit.INSTANCE;
            }
            default -> {
                // In this kind the fields hold other roles: scope is the sign-up status, state
                // goes to launch, and callback and context go to the snackbar lambda.
                SignUpUIStatus status = (SignUpUIStatus)this.scope;
                // A chosen country is passed on; otherwise a snackbar is shown.
                if (status.getCurCountry().length() > 0) {
                    // action receives id, name and phone code in that order, not in the order they
                    // are read.
                    Integer countryId = status.getCurCountryID();
                    Integer phoneCode = status.getCurPhoneCode();
                    String country = status.getCurCountry();
                    ((Function3)this.action).invoke(countryId, country, phoneCode);
                } else {
                    SelectCountrySnackbarLambda showSnackbar = new SelectCountrySnackbarLambda((q4_2)this.callback, (Context)this.context);
                    BuildersKt.launch((kotlinx.coroutines.CoroutineScope)this.state, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (s, cont) -> showSnackbar.invoke(cont));
                }

                return Unit.INSTANCE;
            }
        }
    }
}
