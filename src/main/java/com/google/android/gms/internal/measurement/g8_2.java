package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Supplies the i8 flag group of the measurement stand-in. */
public final class g8_2 {
    public static final Supplier<i8> I = Suppliers.ofInstance(new i8());
}
