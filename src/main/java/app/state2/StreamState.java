/*
 * Mutable state record with a done flag, six int counters (pos, limit, mark, len, count, offset),
 * an Rng and a 256-entry int table. The constructor creates only the Rng and the table, so the
 * counters start at zero, done starts false and every table slot starts at zero.
 */
package app.state2;

import app.random.Rng;

public final class StreamState {
    public boolean done;
    public int pos;
    public int limit;
    public final Rng rng;
    public final int[] table;
    public int mark;
    public int len;
    public int count;
    public int offset;
    
    public StreamState() {
        rng = new Rng();
        table = new int[256];
    }
}
