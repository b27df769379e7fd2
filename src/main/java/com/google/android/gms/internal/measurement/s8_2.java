package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the u8_2 flag group of the measurement stand-in. */
public final class s8_2 {
    public static final s8_2 I = new s8_2();

    public final Supplier<u8_2> l = Suppliers.ofInstance(new u8_2());
}
