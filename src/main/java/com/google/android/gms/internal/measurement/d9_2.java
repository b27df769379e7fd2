package com.google.android.gms.internal.measurement;

/**
 * Stand-in for measurement configuration flags that the shrinker merged into app classes (no
 * measurement library is served): every flag holds its unset value.
 */
public final class d9_2 {
    public static final MeasurementFlag<Boolean> I = new MeasurementFlag<>(Boolean.FALSE);
    public static final MeasurementFlag<Boolean> a = new MeasurementFlag<>(Boolean.FALSE);
    public static final MeasurementFlag<Boolean> b = new MeasurementFlag<>(Boolean.FALSE);
    public static final MeasurementFlag<Boolean> c = new MeasurementFlag<>(Boolean.FALSE);
    public static final MeasurementFlag<Boolean> d = new MeasurementFlag<>(Boolean.FALSE);
    public static final MeasurementFlag<Boolean> l = new MeasurementFlag<>(Boolean.FALSE);
}
