package com.google.android.gms.internal.measurement;

/**
 * Stand-in for measurement configuration flags that the shrinker merged into app classes (no
 * measurement library is served): every flag holds its unset value.
 */
public final class i8 {
    public static final MeasurementFlag<Long> I = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> a = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> b = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Boolean> l = new MeasurementFlag<>(Boolean.FALSE);
    public static final MeasurementFlag<Double> o = new MeasurementFlag<>(0.0);
}
