package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the g9_2 flag group of the measurement stand-in. */
public final class e9_2 {
    public static final e9_2 I = new e9_2();

    public final Supplier<g9_2> l = Suppliers.ofInstance(new g9_2());
}
