package com.google.android.gms.internal.measurement;

/**
 * Stand-in for measurement configuration flags that the shrinker merged into app classes (no
 * measurement library is served): every flag holds its unset value.
 */
public final class b7_2 implements a7 {
    public static final MeasurementFlag<Boolean> I = new MeasurementFlag<>(Boolean.FALSE);
    public static final MeasurementFlag<Boolean> l = new MeasurementFlag<>(Boolean.FALSE);
    public static final MeasurementFlag<Boolean> o = new MeasurementFlag<>(Boolean.FALSE);
}
