package app.videolist;

/** The network became available again. */
public final class NetworkConnectedEvent {
}
