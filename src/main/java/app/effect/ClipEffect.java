package app.effect;

import java.io.Serializable;

/** One script of a video template: how long its clip plays, its filter and its transition. */
public class ClipEffect implements Serializable {

    /** Length of the clip's end window in seconds: the transition to the next clip starts this long before the clip ends. */
    public final float endSec;
    /** Transition length in seconds. */
    public final float durationSeconds;
    public final int filterType;
    /** Transition type (the blend shader that joins this clip to the next). */
    public final int type;
    public final int transitionType;
    public final int effectType;
    /** Playback speed of the clip. */
    public float speed = 1.0f;

    public ClipEffect(float mediaDuration, float transitionsDuration, int filterType, int transitionsType) {
        this.endSec = transitionsDuration;
        this.durationSeconds = transitionsDuration;
        this.filterType = filterType;
        this.type = transitionsType;
        this.transitionType = transitionsType;
        this.effectType = transitionsType;
    }

    @Override
    public String toString() {
        return "ClipEffect{transition=" + transitionType + "/" + durationSeconds
                + ", filter=" + filterType + "}";
    }
}
