/*
 * Plain holder of one long and one boolean, with no behavior of its own.
 */
package androidx.appcompat.app;

public final class n0_2 {

    public long I;

    public boolean l;
}
