package com.google.android.gms.measurement.internal;

/**
 * Value source of a measurement configuration flag; the app's merged lambda groups implement it
 * with their flag-reading kinds.
 */
public interface w_2 {
    Object a();
}
