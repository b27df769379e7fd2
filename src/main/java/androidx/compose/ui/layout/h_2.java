package androidx.compose.ui.layout;

/** ContentScale constants as lowered code reads them. */
public final class h_2 {
    public static final ContentScale l = ContentScale.Companion.getCrop();
    public static final ContentScale I = ContentScale.Companion.getFillWidth();

    private h_2() {
    }
}
