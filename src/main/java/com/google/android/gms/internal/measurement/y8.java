package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the a9_2 flag group of the measurement stand-in. */
public final class y8 {
    public static final y8 I = new y8();

    public final Supplier<a9_2> l = Suppliers.ofInstance(new a9_2());
}
