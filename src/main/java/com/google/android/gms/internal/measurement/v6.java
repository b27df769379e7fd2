package com.google.android.gms.internal.measurement;

/**
 * Stand-in for measurement configuration flags that the shrinker merged into app classes (no
 * measurement library is served): every flag holds its unset value.
 */
public final class v6 {
    public static final MeasurementFlag<String> A = new MeasurementFlag<>("");
    public static final MeasurementFlag<Long> G = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> I = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<String> J = new MeasurementFlag<>("");
    public static final MeasurementFlag<Long> L = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> N = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> O = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> P = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> S = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> U = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<String> V = new MeasurementFlag<>("");
    public static final MeasurementFlag<String> X = new MeasurementFlag<>("");
    public static final MeasurementFlag<String> Y = new MeasurementFlag<>("");
    public static final MeasurementFlag<Long> a = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> b = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<String> c = new MeasurementFlag<>("");
    public static final MeasurementFlag<Long> c0 = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<String> d = new MeasurementFlag<>("");
    public static final MeasurementFlag<Long> d0 = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> f = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> f0 = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<String> g = new MeasurementFlag<>("");
    public static final MeasurementFlag<String> i = new MeasurementFlag<>("");
    public static final MeasurementFlag<Long> j = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> k = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> k0 = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> l = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> l0 = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> m0 = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> n = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> n0 = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> o0 = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> p = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> p0 = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> q0 = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> r = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<String> r0 = new MeasurementFlag<>("");
    public static final MeasurementFlag<Long> s = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<String> t0 = new MeasurementFlag<>("");
    public static final MeasurementFlag<Long> w = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> x = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Long> y = new MeasurementFlag<>(0L);
    public static final MeasurementFlag<Boolean> z = new MeasurementFlag<>(Boolean.FALSE);
}
