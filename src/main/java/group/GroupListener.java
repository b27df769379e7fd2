package group;

/** Listener of a grouped list; b0_2 hands list events to it. */
public interface GroupListener {
}
