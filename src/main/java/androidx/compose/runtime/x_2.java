package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Lowered-code helpers: Updater.set and CompositionLocalProvider with an explicit composer. */
public final class x_2 {
    private x_2() {
    }

    /** Updater.set: writes [value] into the current node through [block] when inserting or when it changed. */
    public static <T, V> void D(Composer composer, V value, Function2<? super T, ? super V, Unit> block) {
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static void l(ProvidedValue<?> value, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }
}
