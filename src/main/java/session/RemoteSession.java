package session;

/** One remote-control session with the gimbal, held by the remote view model for its lifetime. */
public class RemoteSession {
}
