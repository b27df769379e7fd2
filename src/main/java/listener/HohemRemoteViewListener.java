package listener;

/** Told where the thumb of the round remote control view is, each axis in -1..1. */
public interface HohemRemoteViewListener {

    void onMove(float x, float y);
}
