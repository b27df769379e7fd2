/*
 * A listener action that passes one stored int to a listener, with the constructor choosing the
 * callback: the one-argument form calls a player listener's onValueChanged, and the four-argument
 * form writes the value into a stats listener.
 */
package androidx.media3.exoplayer;

public final class y_2 implements listeners.ListenerAction {
    // Selects which callback invoke() performs.
    public final int l;
    public final int I;

    public y_2(int value) {
        this.l = 0;
        this.I = value;
    }

    public y_2(analytics.EventInfo eventInfo, int value, app.util2.PositionInfo firstPosition, app.util2.PositionInfo secondPosition) {
        this.l = 1;
        this.I = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.l) {
            case 0:
                ((app.util2.PlayerListener) obj).onValueChanged(this.I);
                return;
            default:
                analytics.AnalyticsListener listener = (analytics.AnalyticsListener) obj;
                // getClass() throws NullPointerException on a null listener before the cast runs.
                listener.getClass();
                analytics.StatsListener stats = (analytics.StatsListener) listener;
                // This branch only ever sets valueOneSeen to true, so once a 1 arrives the flag
                // stays set while lastValue keeps tracking each new value.
                if (this.I == 1) {
                    stats.valueOneSeen = true;
                }
                stats.lastValue = this.I;
                return;
        }
    }
}
