package listener;

/** Told an int value posted to it (a position or a progress). */
public interface IntListener {
    void onValue(int value);
}
