package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Supplies the l8 flag group of the measurement stand-in. */
public final class j8 {
    public static final Supplier<l8> I = Suppliers.ofInstance(new l8());
}
