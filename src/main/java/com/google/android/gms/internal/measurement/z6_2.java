package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the b7_2 flag group of the measurement stand-in. */
public final class z6_2 {
    public static final z6_2 I = new z6_2();

    public final Supplier<b7_2> l = Suppliers.ofInstance(new b7_2());
}
