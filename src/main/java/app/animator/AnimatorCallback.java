package app.animator;

/** Told when a view animation starts, ends or is cancelled. */
public interface AnimatorCallback {

    void onAnimationStart(AnimatorHandle animation);

    void onAnimationEnd(AnimatorHandle animation);

    void onAnimationCancel();
}
