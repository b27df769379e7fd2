package data;

/** Marker for the shared contracts that join a data source with room's callback type. */
public interface DataQueue {
}
