package displaylistener;

import android.view.Display;

/** Told which display is the default one (null when it is unknown). */
public interface DisplayChangeListener {
    void onDisplayChanged(Display display);
}
