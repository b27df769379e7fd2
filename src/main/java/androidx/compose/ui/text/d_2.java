package androidx.compose.ui.text;

import android.util.Size;

import java.util.Comparator;

/** Merged comparator of the camera code; kind 15 orders sizes from the largest area down (as CustomSize orders by width). */
public final class d_2 implements Comparator<Size> {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Size a, Size b) {
        return Long.compare((long) b.getWidth() * b.getHeight(), (long) a.getWidth() * a.getHeight());
    }
}
