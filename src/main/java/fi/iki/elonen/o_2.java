package fi.iki.elonen;

import java.util.List;

/** The app's pending-work holder that the shrinker placed here: list l holds the queued template URLs (kind 0). */
public final class o_2 {
    public final int kind;
    public List<Object> l;

    public o_2(int kind) {
        this.kind = kind;
    }
}
