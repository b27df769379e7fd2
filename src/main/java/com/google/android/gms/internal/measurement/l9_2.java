package com.google.android.gms.internal.measurement;

/** Flag group type of the measurement stand-in, implemented by m9_2. */
public interface l9_2 {
}
