package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the m6_2 flag group of the measurement stand-in. */
public final class k6_2 {
    public static final k6_2 I = new k6_2();

    public final Supplier<m6_2> l = Suppliers.ofInstance(new m6_2());
}
