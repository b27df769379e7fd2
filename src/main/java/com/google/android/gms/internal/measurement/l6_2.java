package com.google.android.gms.internal.measurement;

/** Flag group type of the measurement stand-in, implemented by m6_2. */
public interface l6_2 {
}
