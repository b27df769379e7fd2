package p;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

/** Shape factory for lowered code: l(percent) = RoundedCornerShape(percent). */
public final class c {
    private c() {
    }

    public static RoundedCornerShape l(int percent) {
        return RoundedCornerShapeKt.RoundedCornerShape(percent);
    }
}
