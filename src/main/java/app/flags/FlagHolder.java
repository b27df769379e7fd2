/*
 * Mutable holder for one boolean flag, which starts as false.
 */
package app.flags;

public final class FlagHolder {
    public boolean enabled;
}
