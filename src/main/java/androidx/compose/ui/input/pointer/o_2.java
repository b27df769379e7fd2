package androidx.compose.ui.input.pointer;

/**
 * Edit state of the timelapse track list, shared by the view, its adapter and its decoration: l = the delete
 * corners are drawn and accept taps, I = an empty slot binds as the "add" item. Both start off.
 */
public final class o_2 {
    public boolean l;
    public boolean I;
}
