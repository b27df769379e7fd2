package app.handler;

/** Listener told of four-value updates: plain values in b, and three values with a flag in l. */
public interface e_2 {
    void b(int first, int second, int third, int fourth);

    void l(int first, int second, int third, boolean flag);
}
