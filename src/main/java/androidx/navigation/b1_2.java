/*
 * Mutable builder state holding a z0_2 options object whose l, b and c fields start at -1, as does
 * the int field a.
 */
package androidx.navigation;

public final class b1_2 {
    public final z0_2 l;
    public boolean I;
    public int a;
    public String b;
    public boolean c;
    public boolean d;
    public boolean o;

    public b1_2() {
        z0_2 options = new z0_2();
        options.l = -1;
        options.b = -1;
        options.c = -1;
        this.l = options;
        this.a = -1;
    }
}
