package app.media;

public abstract class b_2 {
    /**
     * Built once when the class loads and shared by every user.
     */
    public static final androidx.compose.runtime.internal.s_2 l = new androidx.compose.runtime.internal.s_2(a_2.l, -1092249270, false);
}
