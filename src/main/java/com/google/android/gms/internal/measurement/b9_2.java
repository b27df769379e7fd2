package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Supplies the d9_2 flag group of the measurement stand-in. */
public final class b9_2 {
    public static final Supplier<d9_2> I = Suppliers.ofInstance(new d9_2());
}
