package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** Layout helpers for lowered code. */
public final class t_2 {
    private t_2() {
    }

    /** modifierMaterializerOf(modifier); raw, so that lowered callers can hand it the boxed updater from t2_2. */
    @SuppressWarnings("rawtypes")
    public static Function3 k(Modifier modifier) {
        return LayoutKt.modifierMaterializerOf(modifier);
    }

    /** positionInRoot(coordinates), packed (x high, y low float bits). */
    public static long n(LayoutCoordinates coordinates) {
        return LayoutCoordinatesKt.positionInRoot(coordinates);
    }

    /** The top-left corner of boundsInRoot(coordinates), packed like {@link #n}. */
    public static long b(LayoutCoordinates coordinates) {
        androidx.compose.ui.geometry.Rect bounds = LayoutCoordinatesKt.boundsInRoot(coordinates);
        return ((long) Float.floatToRawIntBits(bounds.getLeft()) << 32) | (Float.floatToRawIntBits(bounds.getTop()) & 0xffffffffL);
    }
}
