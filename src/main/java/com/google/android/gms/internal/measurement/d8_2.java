package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the f8_2 flag group of the measurement stand-in. */
public final class d8_2 {
    public static final d8_2 I = new d8_2();

    public final Supplier<f8_2> l = Suppliers.ofInstance(new f8_2());
}
