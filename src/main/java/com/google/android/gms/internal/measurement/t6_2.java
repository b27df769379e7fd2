package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Supplies the v6 flag group of the measurement stand-in. */
public final class t6_2 {
    public static final Supplier<v6> I = Suppliers.ofInstance(new v6());
}
