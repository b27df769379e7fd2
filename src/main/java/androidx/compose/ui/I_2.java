package androidx.compose.ui;

/** Alignment constants as lowered code reads them. */
public final class I_2 {
    public static final Alignment l = Alignment.Companion.getTopStart();
    public static final Alignment I = Alignment.Companion.getTopCenter();
    public static final Alignment b = Alignment.Companion.getCenter();
    public static final Alignment d = Alignment.Companion.getBottomCenter();
    public static final Alignment.Vertical f = Alignment.Companion.getTop();
    public static final Alignment.Vertical e = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal h = Alignment.Companion.getStart();
    public static final Alignment.Horizontal i = Alignment.Companion.getCenterHorizontally();

    private I_2() {
    }
}
