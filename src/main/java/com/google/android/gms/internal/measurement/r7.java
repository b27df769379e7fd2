package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the t7_2 flag group of the measurement stand-in. */
public final class r7 {
    public static final r7 I = new r7();

    public final Supplier<t7_2> l = Suppliers.ofInstance(new t7_2());
}
