/*
 * Builds the trailing close icon for a text field as a Compose function that takes a Composer and
 * an int of change flags. When the onClick flag is true it loads R.drawable.ic_close, reads the
 * icon tint from ThemeColors.LocalColors, and passes these, the description "Clear" and a
 * clickable modifier to x2_2.l. The click handler wraps the visible action and is kept across
 * recompositions through the composer's remembered slot. The kind field picks one of five branches
 * with the same steps; they differ only in their group keys and in which wrapper object surrounds
 * the action.
 */
package com.velronor.ui.sign.signin.email;

import androidx.compose.foundation.layout.w1_2;
import androidx.compose.material.x2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.jalsanor.gopro.R;
import com.velronor.camera.fragment.guides.DelegatingUnitAction;
import com.velronor.ui.sign.signup.phone.PhoneNavigateAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import painters.PainterResources;
import app.ui.theme.AppColorScheme;
import app.ui.theme.ThemeColors;

/* Trailing "Clear" icon for text fields; shown only when the flag is set and invokes the action on click. */
public final class ClearIconLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 3 have their own cases, and any other value, such as 4 or
     * -1, runs the default case.
     */
    public final int kind;
    /**
     * Holds the constructor's show flag; when false, invoke opens and closes an empty replace
     * group and draws nothing.
     */
    public final boolean onClick;
    /**
     * Holds the constructor's onClear action; invoke never calls it directly but stores a wrapper
     * around it as the click handler.
     */
    public final Function0 visible;

    /**
     * Parameters map to fields by position: show to onClick, onClear to visible, i to kind.
     */
    public ClearIconLambda(boolean show, Function0 onClear, int i) {
        this.kind = i;
        this.onClick = show;
        this.visible = onClear;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Every case returns Unit.INSTANCE and follows the same order of composer calls.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // The body runs unless the low two bits of the second argument equal 2 and skipping
                // returns true; only that combination takes the skipToGroupEnd() branch. For
                // example, 6 & 3 = 2, so skipping decides, while 7 & 3 = 3 always runs the body.
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    boolean show = this.onClick;
                    Composer composerImpl = composer;
                    // Each branch opens a replace group with its own key, so the composer can tell
                    // the shown and hidden layouts apart; the single endReplaceGroup after the if
                    // closes whichever group was opened, and dropping either start call would
                    // leave the groups unbalanced.
                    if (show) {
                        composerImpl.startReplaceGroup(-146108102);
                        Painter painter = PainterResources.painterResource(R.drawable.ic_close, composerImpl);
                        composerImpl.startReplaceGroup(325301787);
                        // The theme lookup sits in its own group with a key shared by all five
                        // cases, and it is closed before the tint is read from the result.
                        AppColorScheme colors = composerImpl.consume(ThemeColors.LocalColors);
                        composerImpl.endReplaceGroup();
                        long tint = colors.getIconTint();
                        Modifier companion = Modifier.Companion;
                        Modifier modifier = w1_2.d(companion, 24);
                        composerImpl.startReplaceGroup(5004770);
                        Function0 onClear = this.visible;
                        // changed compares onClear with the value recorded at this slot in the
                        // previous composition, so a new action instance counts as a change even
                        // if it behaves the same.
                        boolean changed = composerImpl.changed(onClear);
                        Object v = composerImpl.rememberedValue();
                        // A new wrapper is built and stored with updateRememberedValue only when
                        // changed(onClear) returns true or rememberedValue() returns the Composer.Empty
                        // marker. Otherwise the value from rememberedValue() is reused, so an
                        // unchanged onClear keeps the same click handler.
                        if (changed || v == Composer.Companion.getEmpty()) {
                            v = new DelegatingUnitAction(17, onClear);
                            composerImpl.updateRememberedValue(v);
                        }
                        composerImpl.endReplaceGroup();
                        // The wrapper from the remembered slot becomes the click target inside
                        // r_2.e; 48 and 0 are passed to x2_2.l unchanged.
                        x2_2.l(painter, "Clear", androidx.compose.foundation.r_2.e(7, modifier, (Function0) v, false), tint, composerImpl, 48, 0);
                    } else {
                        composerImpl.startReplaceGroup(-159629558);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    // The skip branch leaves the icon from the previous composition in place
                    // without reading onClick or the theme.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same steps as case 0, but with its own group keys and a DelegatingUnitAction built
            // with 27 instead of 17.
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    boolean show = this.onClick;
                    Composer composerImpl = composer;
                    if (show) {
                        composerImpl.startReplaceGroup(890850182);
                        Painter painter = PainterResources.painterResource(R.drawable.ic_close, composerImpl);
                        composerImpl.startReplaceGroup(325301787);
                        AppColorScheme colors = composerImpl.consume(ThemeColors.LocalColors);
                        composerImpl.endReplaceGroup();
                        long tint = colors.getIconTint();
                        Modifier companion = Modifier.Companion;
                        Modifier modifier = w1_2.d(companion, 24);
                        composerImpl.startReplaceGroup(5004770);
                        Function0 onClear = this.visible;
                        boolean changed = composerImpl.changed(onClear);
                        Object v = composerImpl.rememberedValue();
                        if (changed || v == Composer.Companion.getEmpty()) {
                            v = new DelegatingUnitAction(27, onClear);
                            composerImpl.updateRememberedValue(v);
                        }
                        composerImpl.endReplaceGroup();
                        x2_2.l(painter, "Clear", androidx.compose.foundation.r_2.e(7, modifier, (Function0) v, false), tint, composerImpl, 48, 0);
                    } else {
                        composerImpl.startReplaceGroup(874462838);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same steps as case 0, but the click handler is a PhoneNavigateAction built with 1.
            case 2: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    boolean show = this.onClick;
                    Composer composerImpl = composer;
                    if (show) {
                        composerImpl.startReplaceGroup(1310702923);
                        Painter painter = PainterResources.painterResource(R.drawable.ic_close, composerImpl);
                        composerImpl.startReplaceGroup(325301787);
                        AppColorScheme colors = composerImpl.consume(ThemeColors.LocalColors);
                        composerImpl.endReplaceGroup();
                        long tint = colors.getIconTint();
                        Modifier companion = Modifier.Companion;
                        Modifier modifier = w1_2.d(companion, 24);
                        composerImpl.startReplaceGroup(5004770);
                        Function0 onClear = this.visible;
                        boolean changed = composerImpl.changed(onClear);
                        Object v = composerImpl.rememberedValue();
                        if (changed || v == Composer.Companion.getEmpty()) {
                            v = new PhoneNavigateAction(1, onClear);
                            composerImpl.updateRememberedValue(v);
                        }
                        composerImpl.endReplaceGroup();
                        x2_2.l(painter, "Clear", androidx.compose.foundation.r_2.e(7, modifier, (Function0) v, false), tint, composerImpl, 48, 0);
                    } else {
                        composerImpl.startReplaceGroup(1290246271);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same steps as case 0, but the click handler is a PhoneNavigateAction built with 2.
            case 3: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    boolean show = this.onClick;
                    Composer composerImpl = composer;
                    if (show) {
                        composerImpl.startReplaceGroup(-2093319556);
                        Painter painter = PainterResources.painterResource(R.drawable.ic_close, composerImpl);
                        composerImpl.startReplaceGroup(325301787);
                        AppColorScheme colors = composerImpl.consume(ThemeColors.LocalColors);
                        composerImpl.endReplaceGroup();
                        long tint = colors.getIconTint();
                        Modifier companion = Modifier.Companion;
                        Modifier modifier = w1_2.d(companion, 24);
                        composerImpl.startReplaceGroup(5004770);
                        Function0 onClear = this.visible;
                        boolean changed = composerImpl.changed(onClear);
                        Object v = composerImpl.rememberedValue();
                        if (changed || v == Composer.Companion.getEmpty()) {
                            v = new PhoneNavigateAction(2, onClear);
                            composerImpl.updateRememberedValue(v);
                        }
                        composerImpl.endReplaceGroup();
                        x2_2.l(painter, "Clear", androidx.compose.foundation.r_2.e(7, modifier, (Function0) v, false), tint, composerImpl, 48, 0);
                    } else {
                        composerImpl.startReplaceGroup(-2119164752);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Covers every kind other than 0 to 3, and wraps the action in a PhoneNavigateAction
            // built with 0.
            default: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    boolean show = this.onClick;
                    Composer composerImpl = composer;
                    if (show) {
                        composerImpl.startReplaceGroup(1276966450);
                        Painter painter = PainterResources.painterResource(R.drawable.ic_close, composerImpl);
                        composerImpl.startReplaceGroup(325301787);
                        AppColorScheme colors = composerImpl.consume(ThemeColors.LocalColors);
                        composerImpl.endReplaceGroup();
                        long tint = colors.getIconTint();
                        Modifier companion = Modifier.Companion;
                        Modifier modifier = w1_2.d(companion, 24);
                        composerImpl.startReplaceGroup(5004770);
                        Function0 onClear = this.visible;
                        boolean changed = composerImpl.changed(onClear);
                        Object v = composerImpl.rememberedValue();
                        if (changed || v == Composer.Companion.getEmpty()) {
                            v = new PhoneNavigateAction(0, onClear);
                            composerImpl.updateRememberedValue(v);
                        }
                        composerImpl.endReplaceGroup();
                        x2_2.l(painter, "Clear", androidx.compose.foundation.r_2.e(7, modifier, (Function0) v, false), tint, composerImpl, 48, 0);
                    } else {
                        composerImpl.startReplaceGroup(1254140902);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
