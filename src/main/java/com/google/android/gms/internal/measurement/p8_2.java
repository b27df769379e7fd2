package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the r8_2 flag group of the measurement stand-in. */
public final class p8_2 {
    public static final p8_2 I = new p8_2();

    public final Supplier<r8_2> l = Suppliers.ofInstance(new r8_2());
}
