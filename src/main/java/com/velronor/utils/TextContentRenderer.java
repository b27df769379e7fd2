/*
 * Passes a string to i7_2.I with one of four style setups picked by variant, using colors read
 * from AppTheme.LocalColors. invoke takes a Composer and an Integer of flags; each branch first
 * checks whether it may skip, otherwise reads the color scheme inside a replace group and passes
 * text, color, size and per-variant modifiers and font options. Variants 0, 1 and 2 use
 * onBackground; every other value uses onSurfaceVariant.
 */
package com.velronor.utils;

import androidx.compose.material.i7_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.theme.AppColorScheme;
import theme.AppTheme;
import app.util3.AppUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SizeKt;

public final class TextContentRenderer implements Function2 {
    /**
     * Selects the switch branch; any value besides 0, 1 and 2, such as 3 or -1, takes the default
     * branch.
     */
    public final int variant;
    public final String text;

    /**
     * Parameters come as text, then variant, the reverse of the field declarations.
     */
    public TextContentRenderer(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // obj must be a Composer; every branch also casts obj2 to Integer, so a null or
        // non-Integer second argument throws.
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0:
                {
                    Composer skippable;
                    // If the low two bits of obj2 equal 2 and skipping is true, only
                    // skipToGroupEnd() runs and no text is drawn. For example 2 & 3 == 2 and 6 & 3
                    // == 2, but 3 & 3 == 3. obj2 must be a non-null Integer or this line throws.
                    if ((((Integer) obj2).intValue() & 3) == 2 && (skippable = composer).getSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        Composer composerImpl = composer;
                        // Group key 325301787 is shared by all four branches; the consume call
                        // sits inside it, and endReplaceGroup must close it before the text call.
                        composerImpl.startReplaceGroup(325301787);
                        // consume returns the color scheme provided for AppTheme.LocalColors at
                        // this point in the composition.
                        AppColorScheme colors = composerImpl.consume(AppTheme.LocalColors);
                        composerImpl.endReplaceGroup();
                        long color = colors.getOnBackground();
                        // Case 0 has the largest size, 16. It is the only case that adds
                        // fontWeight, textAlign and the SizeKt.fillMaxWidth(Modifier.Companion, 1.0f) modifier.
                        long fontSize = AppUtils.intToSp(16);
                        androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
                        Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        androidx.compose.ui.text.style.c textAlign = new androidx.compose.ui.text.style.c(3);
                        // text, fillModifier, color, fontSize, fontWeight and textAlign sit in
                        // fixed positions with null or zero elsewhere; the three trailing ints are
                        // passed as given and differ from branch to branch.
                        i7_2.I(text, fillModifier, color, fontSize, null, fontWeight, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composer, 199728,
                                0, 130512);
                    }
                    return Unit.INSTANCE;
                }
            // Variant 1 uses the smallest size, 12, and passes null in the modifier position; its
            // color matches case 0.
            case 1:
                {
                    Composer skippable;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (skippable = composer).getSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        Composer composerImpl = composer;
                        composerImpl.startReplaceGroup(325301787);
                        AppColorScheme colors = composerImpl.consume(AppTheme.LocalColors);
                        composerImpl.endReplaceGroup();
                        long color = colors.getOnBackground();
                        long fontSize = AppUtils.intToSp(12);
                        i7_2.I(text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                                3072, 0, 131058);
                    }
                    return Unit.INSTANCE;
                }
            // Variant 2 differs from the default branch only in color, onBackground here and
            // onSurfaceVariant there; both use size 14 and the same modifier.
            case 2:
                {
                    Composer skippable;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (skippable = composer).getSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        Composer composerImpl = composer;
                        composerImpl.startReplaceGroup(325301787);
                        AppColorScheme colors = composerImpl.consume(AppTheme.LocalColors);
                        composerImpl.endReplaceGroup();
                        long color = colors.getOnBackground();
                        long fontSize = AppUtils.intToSp(14);
                        // Built from Modifier.Companion with 32 and 8, the same arguments as in
                        // the default branch.
                        Modifier modifier = androidx.compose.foundation.layout.I_2.j(Modifier.Companion,
                                32, 8);
                        i7_2.I(text, modifier, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120,
                                0, 131056);
                    }
                    return Unit.INSTANCE;
                }
            // Reached for any variant outside 0 to 2.
            default:
                {
                    Composer skippable;
                    if ((((Integer) obj2).intValue() & 3) == 2 && (skippable = composer).getSkipping()) {
                        skippable.skipToGroupEnd();
                    } else {
                        Composer composerImpl = composer;
                        composerImpl.startReplaceGroup(325301787);
                        AppColorScheme colors = composerImpl.consume(AppTheme.LocalColors);
                        composerImpl.endReplaceGroup();
                        // The only branch that reads getOnSurfaceVariant instead of
                        // getOnBackground.
                        long color = colors.getOnSurfaceVariant();
                        long fontSize = AppUtils.intToSp(14);
                        Modifier modifier = androidx.compose.foundation.layout.I_2.j(Modifier.Companion,
                                32, 8);
                        i7_2.I(text, modifier, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120,
                                0, 131056);
                    }
                    // Every branch, skipped or not, returns Unit.
                    return Unit.INSTANCE;
                }
        }
    }
}
