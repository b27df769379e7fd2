package androidx.profileinstaller;

/**
 * Settings of a HintDialog: l title, b highlighted body text, o logo name, a explanation, c/d left and right
 * button texts, e the button callback, I whether the explanation timer starts.
 */
public final class l_2 {
    public String l;
    public Object b;
    public Object o;
    public Object a;
    public Object c;
    public Object d;
    public Object e;
    public boolean I;
}
