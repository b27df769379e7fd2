// Stub: stands in for a class of the OPPO/HeyTap push SDK (no public coordinates, not served); plain stand-in.
// Base of push messages.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    /** Message type code. */
    public abstract int getType();
}
