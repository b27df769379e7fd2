package app.media;

public abstract class o_2 {
    /**
     * Built once when the class loads and shared by every user.
     */
    public static final androidx.compose.runtime.internal.s_2 l = new androidx.compose.runtime.internal.s_2(I_2.l, 127448943, false);
}
