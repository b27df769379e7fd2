package androidx.room;

/** Marker type that the shrinker moved into this package; the shared contracts implement it and no caller reads a member. */
public interface a_2 {
}
