package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Lowered-code helpers: Updater.set and CompositionLocalProvider with an explicit composer. */
public final class x_2 {
    private x_2() {
    }

    /** Updater.set: writes [value] into the current node through [block] when inserting or when it changed. */
    @SuppressWarnings("unchecked")
    public static void D(Composer composer, Object value, Function2<?, ?, ?> block) {
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2<Object, Object, Unit>) block);
        }
    }

    @SuppressWarnings("unchecked")
    public static void l(ProvidedValue<?> value, Function2<?, ?, ?> content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, (Function2<? super Composer, ? super Integer, Unit>) content, composer, changed);
    }
}
