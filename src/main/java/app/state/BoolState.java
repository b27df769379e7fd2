/*
 * Mutable holder for one boolean flag, which starts as false.
 */
package app.state;

public final class BoolState {
    public boolean enabled;
}
