package com.google.android.gms.internal.measurement;

/** Flag group type of the measurement stand-in, implemented by t7_2. */
public interface s7_2 {
}
