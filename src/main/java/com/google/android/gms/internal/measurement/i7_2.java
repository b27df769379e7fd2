package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the k7_2 flag group of the measurement stand-in. */
public final class i7_2 {
    public static final i7_2 I = new i7_2();

    public final Supplier<k7_2> l = Suppliers.ofInstance(new k7_2());
}
