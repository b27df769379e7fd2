/*
 * Exposes one static raw HashMap shared across the whole process.
 */
package ble.common;

import java.util.HashMap;

public abstract class ValueRegistry {
    public static final HashMap registry = new HashMap<>();
}
