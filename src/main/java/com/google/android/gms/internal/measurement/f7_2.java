package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the h7_2 flag group of the measurement stand-in. */
public final class f7_2 {
    public static final f7_2 I = new f7_2();

    public final Supplier<h7_2> l = Suppliers.ofInstance(new h7_2());
}
