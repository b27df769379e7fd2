/*
 * Provides one shared success marker, SUCCESS, built once in the static block. Any two
 * SuccessResult objects compare equal, always hash to the same fixed constant, and print as
 * "Successful".
 */
package com.velronor.network;

import com.google.android.gms.internal.measurement.a4_2;

public final class SuccessResult extends a4_2 {
    public static final SuccessResult SUCCESS;

    static {
        SuccessResult successResult = new SuccessResult();
        SUCCESS = successResult;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equality depends only on the type, which matches the constant hashCode, so
            // hash-based collections treat every instance alike.
            return (obj instanceof SuccessResult) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1711948998;
    }

    @Override
    public final String toString() {
        return "Successful";
    }
}
