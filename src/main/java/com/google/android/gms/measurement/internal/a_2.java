package com.google.android.gms.measurement.internal;

/**
 * Lookup of a named setting value by key (app code the shrinker placed here); null when the
 * value is not set.
 */
public interface a_2 {
    String K(String key, String name);
}
