/*
 * Serves as a two-argument function in one of two roles, chosen by kind. Kind 0 is a pointer drag
 * handler: it stores the pointer position in a state, then reports the x coordinate, the current
 * float value, a true pressed flag and the selected pair's first element. Any other kind is
 * composable content. It draws an annotated string in a theme-derived style with a click callback,
 * and that callback is remembered in the composer's slot table across recompositions.
 */
package com.velronor.ui.countrymanage;

import androidx.compose.foundation.text.f2_2;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import app.ui.theme.AppColorScheme;
import app.ui.theme.ThemeColors;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.input.pointer.PointerInputChange;

public final class CountrySearchLambda implements Function2 {
    public final int kind;
    public final Object source;
    public final Object handler;
    public final Object value;
    public final Object items;
    public final Object selector;

    /**
     * kind is the last parameter but is stored first, and it decides how the five object slots are
     * cast in invoke.
     */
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
        // Kind 0 expects a PointerInputChange and a Float, while every other kind expects a
        // Composer and Integer flags.
        switch (this.kind) {
            case 0:
                {
                    PointerInputChange change = (PointerInputChange) p0;
                    ((Float) p1).floatValue();
                    // The position goes into the source state before the handler runs, so anything
                    // reading that state already sees the latest pointer position.
                    Object pressEvent = CountrySearchBridges.position(change);
                    ((MutableState) this.source).setValue(pressEvent);
                    Float x = CountrySearchBridges.positionX(change);
                    Float current = ((ParcelableSnapshotMutableFloatState) (MutableFloatState) this.value).getFloatValue();
                    Boolean pressed = Boolean.TRUE;
                    // The selected index must be within the items list, whose elements must be
                    // Pairs, or the lookup throws.
                    int index = ((ParcelableSnapshotMutableIntState) (MutableIntState) this.selector).getIntValue();
                    Object first = ((Pair) ((List) this.items).get(index)).getFirst();
                    ((Function4) this.handler).invoke(x, current, pressed, first);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) p0;
                    Composer skippingComposer;
                    // The body is skipped only when the low two bits of the flags equal 2 and the
                    // composer also reports skipping as true.
                    if ((((Integer) p1).intValue() & 3) == 2 && (skippingComposer = composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        TextStyle baseStyle = TextStyle.Companion.getDefault();
                        Composer composerImpl = composer;
                        // The group keys are constant so that the slot table layout matches on
                        // every composition; changing one invalidates the stored state.
                        composerImpl.startReplaceGroup(325301787);
                        // Reading LocalColors subscribes this content to the theme, so it
                        // recomposes when the colors change.
                        AppColorScheme colors = composerImpl.consume(ThemeColors.LocalColors);
                        composerImpl.endReplaceGroup();
                        // The style is built from the default text style, the consumed colors and
                        // 12.
                        TextStyle style = CountrySearchBridges.themedStyle(baseStyle, colors, 12);
                        composerImpl.startReplaceGroup(-1224400529);
                        // The click handler is rebuilt only when one of its inputs changed
                        AnnotatedString text = (AnnotatedString) this.source;
                        // The checks use non-short-circuit OR so that changed is called for all
                        // five inputs on every pass, which keeps the slot sequence the composer
                        // expects.
                        boolean textChanged = composerImpl.changed(text);
                        String firstLabel = (String) this.handler;
                        boolean firstLabelChanged = textChanged | composerImpl.changed(firstLabel);
                        Function0 firstAction = (Function0) this.value;
                        boolean firstActionChanged = firstLabelChanged | composerImpl.changed(firstAction);
                        String secondLabel = (String) this.items;
                        boolean secondLabelChanged = firstActionChanged | composerImpl.changed(secondLabel);
                        Function0 secondAction = (Function0) this.selector;
                        boolean anyChanged = secondLabelChanged | composerImpl.changed(secondAction);
                        Object callback = composerImpl.rememberedValue();
                        // A new callback is also built when the stored slot holds Composer.Empty,
                        // and it is then written back with updateRememberedValue.
                        if (anyChanged || callback == Composer.Companion.getEmpty()) {
                            // The trailing 2 selects a CountryPanelCallback branch, and the text,
                            // both labels and both actions are captured in it.
                            callback = new CountryPanelCallback(text, firstLabel, firstAction, secondLabel, secondAction, 2);
                            composerImpl.updateRememberedValue(callback);
                        }
                        Function1 onClick = (Function1) callback;
                        composerImpl.endReplaceGroup();
                        // The remembered callback goes in as the click handler, so its identity
                        // stays stable while the five inputs are unchanged.
                        f2_2.a(text, null, style, false, 0, 0, null, onClick, composerImpl, 0, 122);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
