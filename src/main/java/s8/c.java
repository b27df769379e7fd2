package s8;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.unit.TextUnitKt;

/** Packed Compose unit values: x(n) = n.sp, e(x, y) = Offset(x, y). */
public final class c {
    private c() {
    }

    public static long x(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long e(float x, float y) {
        return OffsetKt.Offset(x, y);
    }
}
