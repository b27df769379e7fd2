package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds the supplier of the m9_2 flag group of the measurement stand-in. */
public final class k9_2 {
    public static final k9_2 I = new k9_2();

    public final Supplier<m9_2> l = Suppliers.ofInstance(new m9_2());
}
