package display;

import displaylistener.DisplayChangeListener;

/** Watches the default display for the frame-release timing; register() reports the current display at once. */
public interface DisplayMonitor {
    void register(DisplayChangeListener listener);

    void unregister();
}
