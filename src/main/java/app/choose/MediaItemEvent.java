package app.choose;

/**
 * One clip slot of a template: the chosen file and its state in the choose bar and the editor.
 * A slot made with no arguments is empty.
 */
public class MediaItemEvent {

    /** 0 for a picked clip. */
    public int type;
    public String path = "";
    /** Position of the picked item in the gallery list. */
    public int position = -1;
    /** Position of the clip in the editor list. */
    public int index;
    public boolean renew;
    public boolean empty;
    public boolean selected;
    public boolean showNextEmpty;
    public boolean isVideo;
    public boolean excluded;
    public boolean enabled;
    public boolean changed;
    /** Trim start and last seek position in the cut screen, in ms. */
    public int startMs;
    public int seekMs;

    public MediaItemEvent() {
        this.empty = true;
        // an empty slot is the "selected" one of the choose bar: counted as not yet chosen, shown empty
        this.selected = true;
    }

    public MediaItemEvent(int type) {
        this.type = type;
        this.empty = false;
    }

    public String getVideoPath() {
        return path;
    }
}
