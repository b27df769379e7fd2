package com.velronor.ui.countrymanage;

import androidx.compose.foundation.text.f2_2;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.i1_2;
import androidx.compose.runtime.k1;
import androidx.compose.ui.text.c0_2;

import app.ui.theme.AppColorScheme;
import app.ui.theme.ThemeColors;
import app.util3.AppUtils;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * The meaning of each field depends on kind. For kind 0 they are press state, handler, value, list
 * and index. For other kinds they are text, two labels and two actions.
 */
public final class CountrySearchLambda implements Function2 {
    public final int kind;
    public final Object source;
    public final Object handler;
    public final Object value;
    public final Object items;
    public final Object selector;

    public CountrySearchLambda(Object source, Object handler, Object value, Object items, Object selector, int kind) {
        this.kind = kind;
        this.source = source;
        this.handler = handler;
        this.value = value;
        this.items = items;
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.ui.input.pointer.u_2 change = (androidx.compose.ui.input.pointer.u_2) p0;
                    ((Float) p1).floatValue();
                    // The press event is stored in source before handler runs, so the stored press
                    // position is already current when the handler reads state.
                    long position = change.o;
                    geometry.PressEventData pressEvent = new geometry.PressEventData(position);
                    ((k1) this.source).setValue(pressEvent);
                    Float x = geometry.PressEventData.getX(change.o);
                    Float current = ((ParcelableSnapshotMutableFloatState) (h1_2) this.value).d();
                    Boolean pressed = Boolean.TRUE;
                    // The selector must index inside items, or get throws
                    // IndexOutOfBoundsException.
                    int index = ((ParcelableSnapshotMutableIntState) (i1_2) this.selector).d();
                    Object first = ((Pair) ((List) this.items).get(index)).getFirst();
                    ((Function4) this.handler).invoke(x, current, pressed, first);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.k composer = (androidx.compose.runtime.k) p0;
                    androidx.compose.runtime.q_2 skippingComposer;
                    // The body is skipped only when the low two bits of the flags equal 2 and the
                    // composer also reports y() as true.
                    if ((((Integer) p1).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.q_2) composer).y()) {
                        skippingComposer.L();
                    } else {
                        c0_2 baseStyle = c0_2.a;
                        androidx.compose.runtime.q_2 composerImpl = (androidx.compose.runtime.q_2) composer;
                        composerImpl.Q(325301787);
                        AppColorScheme colors = (AppColorScheme) composerImpl.h(ThemeColors.LOCAL_COLORS);
                        composerImpl.q(false);
                        // The style keeps the base style but takes its text colour from the
                        // current theme, with the packed value of 12 as the second argument.
                        c0_2 style = c0_2.l(baseStyle, colors.textColor(), AppUtils.packInt(12), null, null, 0L, 0, 0L, null, null, 16777212);
                        composerImpl.Q(-1224400529);
                        // The click handler is rebuilt only when one of its inputs changed
                        androidx.compose.ui.text.e_2 text = (androidx.compose.ui.text.e_2) this.source;
                        boolean textChanged = composerImpl.c(text);
                        String firstLabel = (String) this.handler;
                        // The non-short-circuit | runs every c call on each pass, so how many
                        // calls are made never depends on which input changed.
                        boolean firstLabelChanged = textChanged | composerImpl.c(firstLabel);
                        Function0 firstAction = (Function0) this.value;
                        boolean firstActionChanged = firstLabelChanged | composerImpl.c(firstAction);
                        String secondLabel = (String) this.items;
                        boolean secondLabelChanged = firstActionChanged | composerImpl.c(secondLabel);
                        Function0 secondAction = (Function0) this.selector;
                        boolean anyChanged = secondLabelChanged | composerImpl.c(secondAction);
                        Object callback = composerImpl.G();
                        // A new callback is also built when the stored slot holds j_2.l, and it is
                        // then written back with b0.
                        if (anyChanged || callback == androidx.compose.runtime.j_2.l) {
                            callback = new CountryPanelCallback(text, firstLabel, firstAction, secondLabel, secondAction, 2);
                            composerImpl.b0(callback);
                        }
                        Function1 onClick = (Function1) callback;
                        composerImpl.q(false);
                        f2_2.a(text, null, style, false, 0, 0, null, onClick, composerImpl, 0, 122);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
