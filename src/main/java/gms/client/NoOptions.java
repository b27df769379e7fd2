/*
 * Shared options value with no settings, exposed as INSTANCE. equals accepts itself and rejects
 * anything that is not a NoOptions; hashCode hashes a fixed array, so every instance gets the same
 * hash.
 */
package gms.client;

import dialog.ConfirmDialog;

import java.util.Arrays;

public final class NoOptions {

    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public final boolean equals(Object obj) {
        Object thatInstance = this;
        if (obj == thatInstance)
            return true;

        if (!(obj instanceof NoOptions))
            return false;

        // Another NoOptions is equal only if every ConfirmDialog.equal call returns true; the &&
        // chain stops at the first false.
        return ConfirmDialog.equal(null, null)
                && ConfirmDialog.equal(null, null)
                && ConfirmDialog.equal(null, null)
                && ConfirmDialog.equal(null, null)
                && ConfirmDialog.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{
                Boolean.FALSE,
                Boolean.FALSE,
                null,
                Boolean.FALSE,
                Boolean.FALSE,
                null,
                null,
                null,
                null
        });
    }


}
