package com.google.android.gms.internal.measurement;

/**
 * Stand-in for measurement configuration flags that the shrinker merged into app classes (no
 * measurement library is served): every flag holds its unset value.
 */
public final class m6_2 implements l6_2 {
    public static final MeasurementFlag<Boolean> l = new MeasurementFlag<>(Boolean.FALSE);
}
