package app.camera.state;

import com.velronor.moudle.camera.bean.SmartInceptionStageInfo;

/**
 * Shared state of a picker dialog (its views, the chosen value and the callback to report to) and
 * of the smart inception point timer (its two stages, timer, task and elapsed record time).
 */
public final class PickerState {
    /** Value last chosen in the picker. */
    public int value;
    /** Value the picker starts on. */
    public int selection;
    public Object dialog;
    public Object picker;
    public Object cancelText;
    public Object doneText;
    public Object listener;
    public Object callback;

    public int useScale;
    public Object firstStage;
    public Object secondStage;
    public Object timer;
    public Object timerTask;
    /** Milliseconds since the stage timer started. */
    public int recordTime;
    /** Value of the running stage at recordTime. */
    public float stageValue;

    /**
     * Moves the stage value to recordTime: the stage's start value plus its per-10-ms step for
     * every 10 ms since the stage began, kept between the start and end values.
     */
    public static void executeStage(PickerState state, SmartInceptionStageInfo stage) {
        int steps = Math.max(0, (state.recordTime - stage.getStartTime()) / 10);
        float from = stage.getOrigin();
        float to = stage.getPosition();
        float v = from + stage.getRatio() * steps;
        float lo = Math.min(from, to);
        float hi = Math.max(from, to);
        state.stageValue = Math.max(lo, Math.min(hi, v));
    }
}
