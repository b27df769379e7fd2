package com.google.android.gms.internal.measurement;

/** Flag group type of the measurement stand-in, implemented by h7_2. */
public interface g7 {
}
