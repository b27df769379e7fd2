package model;

import java.util.ArrayList;

import app.effect.ClipEffect;

/**
 * A video template as the server describes it: its id, how many clips it takes, the orientation
 * and size of the result, and one effect and one duration per clip (the lists run in step).
 */
public final class TemplateConfig {
    public String storyId;
    public String amount;
    public String videoOrientation;
    public int width;
    public int height;
    public ArrayList<ClipEffect> clips;
    public ArrayList<Float> durations;

    public String getTemplateId() {
        return storyId;
    }

    /** The number of clips the template takes, as the server sends it. */
    public String getCount() {
        return amount;
    }

    public String getOrientation() {
        return videoOrientation;
    }

    public ArrayList<ClipEffect> getClipInfos() {
        return clips;
    }

    /** The clip durations in seconds. */
    public ArrayList<Float> getData() {
        return durations;
    }
}
