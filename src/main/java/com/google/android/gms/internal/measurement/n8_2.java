package com.google.android.gms.internal.measurement;

/** Flag group type of the measurement stand-in, implemented by o8_2. */
public interface n8_2 {
}
