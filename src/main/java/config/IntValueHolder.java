/*
 * Immutable wrapper around one int, fixed in the constructor.
 */
package config;

public final class IntValueHolder {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
