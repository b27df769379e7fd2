package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the j9_2 flag group of the measurement stand-in. */
public final class h9_2 {
    public static final h9_2 I = new h9_2();

    public final Supplier<j9_2> l = Suppliers.ofInstance(new j9_2());
}
