/*
 * Callback for a decoder run, notified when it starts, on each available frame, after each frame is
 * drawn, and when it stops.
 */
package app.render;

public interface DecoderListener {
    void onStart();

    void onFrameAvailable();

    void onStop();

    void onFrameRendered();
}
