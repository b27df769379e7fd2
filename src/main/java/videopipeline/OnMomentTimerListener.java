package videopipeline;

/** Marks a listener that MomentPlayView keeps for its pattern timers; the camera screen casts it to its own type. */
public interface OnMomentTimerListener {
}
