package com.velronor.network;

import com.google.android.gms.internal.measurement.a4_2;

/** Country-list status before any load has finished, kept as the single shared DEFAULT constant. */
public final class DefaultCountryProfile extends a4_2 {
    public static final DefaultCountryProfile DEFAULT = new DefaultCountryProfile();

    private DefaultCountryProfile() {
    }

    @Override
    public String toString() {
        return "Default";
    }
}
