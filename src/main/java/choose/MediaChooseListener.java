package choose;

import app.choose.MediaItemEvent;

/** Told which media item of the chooser was tapped. */
public interface MediaChooseListener {
    void onMediaClick(int position, MediaItemEvent item);
}
