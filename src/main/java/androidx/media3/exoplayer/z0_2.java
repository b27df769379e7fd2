/*
 * A Runnable whose run() does one of four things, chosen by the mode field l. It can forward a
 * period event to an analytics collector, call a profile installer target with a value and
 * payload, apply a listener action to each live holder in a set, or pass an index, id and value to
 * an event receiver. Fields o and a hold the two objects that each mode casts to its own types.
 */
package androidx.media3.exoplayer;

import android.util.Pair;

import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class z0_2 implements Runnable {
    // Selects which action run() performs.
    public final int l;
    public final Object o;
    public final int I;
    public final Object a;

    /**
     * Any kind other than 0, 1 or 2 runs the event-receiver branch in run().
     */
    public z0_2(Object first, int value, int kind, Object second) {
        this.l = kind;
        this.o = first;
        this.a = second;
        this.I = value;
    }

    public z0_2(androidx.profileinstaller.l_2 owner, int value, Serializable serializable) {
        this.l = 1;
        this.o = owner;
        this.I = value;
        this.a = (Serializable) serializable;
    }

    public z0_2(CopyOnWriteArraySet holders, int flag, listeners.ListenerAction action) {
        this.l = 2;
        this.o = holders;
        this.I = flag;
        this.a = action;
    }

    @Override
    public final void run() {
        switch (this.l) {
            case 0:
                analytics.AnalyticsCollector collector = (analytics.AnalyticsCollector) ((d1_2) ((util.OwnerRef) this.o).owner).f;
                Pair pair = (Pair) this.a;
                collector.onEvent((Integer) pair.first, (source.PeriodId) pair.second, this.I);
                return;
            case 1:
                androidx.profileinstaller.o_2 target = (androidx.profileinstaller.o_2) ((androidx.profileinstaller.l_2) this.o).a;
                target.o(this.I, (Serializable) this.a);
                return;
            case 2:
                // Iteration over a CopyOnWriteArraySet uses a snapshot, so holders the action adds
                // or removes don't disturb this pass.
                Iterator it = ((CopyOnWriteArraySet) this.o).iterator();
                while (it.hasNext()) {
                    listeners.ListenerHolder holder = (listeners.ListenerHolder) it.next();
                    // Released holders are skipped; a flag of -1 adds nothing, but flagsChanged is
                    // still set before the action runs.
                    if (!holder.released) {
                        int flag = this.I;
                        if (flag != -1) {
                            holder.flags.add(flag);
                        }
                        holder.flagsChanged = true;
                        ((listeners.ListenerAction) this.a).invoke(holder.listener);
                    }
                }
                return;
            default:
                events.EventTarget eventTarget = (events.EventTarget) this.o;
                int index = eventTarget.index;
                ((events.EventReceiver) this.a).getClass();
                int value = this.I;
                ((events.EventReceiver) this.a).receive(index, eventTarget.id, value);
                return;
        }
    }
}
