/*
 * A listener action that reports a change from an e1_2 to a player listener: mode 0 calls
 * onStateChanged with the info's l field and the stored value, and any other mode calls
 * onToggleChanged with the value and the info's i flag.
 */
package androidx.media3.exoplayer;

public final class z_2 implements listeners.ListenerAction {
    // Selects which callback invoke() performs.
    public final int l;
    public final e1_2 I;
    public final int o;

    public z_2(e1_2 info, int value, int kind) {
        this.l = kind;
        this.I = info;
        this.o = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.l) {
            case 0:
                ((app.util2.PlayerListener) obj).onStateChanged(this.I.l, this.o);
                return;
            default:
                e1_2 info = this.I;
                boolean flag = info.i;
                ((app.util2.PlayerListener) obj).onToggleChanged(this.o, flag);
                return;
        }
    }
}
