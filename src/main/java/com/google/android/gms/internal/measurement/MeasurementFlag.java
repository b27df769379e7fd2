package com.google.android.gms.internal.measurement;

/**
 * A configuration flag of the measurement stand-in: holds one value, read with I().
 */
public final class MeasurementFlag<T> {
    private final T value;

    public MeasurementFlag(T value) {
        this.value = value;
    }

    public T I() {
        return value;
    }
}
