package app.anim;

/** Gives the value at a fraction of the way from a start value to an end value. */
public interface ValueEvaluator {
    Object evaluate(float fraction, Float startValue, Float endValue);
}
