package com.velronor.visionsdk.core;

/** Detail of the current track that the vision library fills in: box, score and lost state. */
public class TrackInfoEx {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float score;
    public boolean lost;

    /** Clears the detail before the library fills it again. */
    public void reset() {
        x1 = 0;
        y1 = 0;
        x2 = 0;
        y2 = 0;
        score = 0;
        lost = false;
    }
}
