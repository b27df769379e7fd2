package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the z7 flag group of the measurement stand-in. */
public final class x7_2 {
    public static final x7_2 I = new x7_2();

    public final Supplier<z7> l = Suppliers.ofInstance(new z7());
}
