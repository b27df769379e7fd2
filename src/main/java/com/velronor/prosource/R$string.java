/*
 * Constant holder for a resource id; the private constructor blocks instances.
 */
package com.velronor.prosource;

public final class R$string {
    public static final int app_name = 2131952582;

    private R$string() {
    }
}
