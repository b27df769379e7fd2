package com.google.android.gms.measurement.internal;

import java.util.Collections;
import java.util.List;

/**
 * Registry of measurement configuration flags (stand-in: no measurement library is served, so no
 * flag is registered).
 */
public final class y_2 {
    public static final List<Object> l = Collections.emptyList();

    private y_2() {
    }
}
