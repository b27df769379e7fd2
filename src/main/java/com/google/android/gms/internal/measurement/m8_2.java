package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the o8_2 flag group of the measurement stand-in. */
public final class m8_2 {
    public static final m8_2 I = new m8_2();

    public final Supplier<o8_2> l = Suppliers.ofInstance(new o8_2());
}
