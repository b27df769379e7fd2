package app.videolist;

/** The web page reports that the account was deleted. */
public final class DeleteAccountCompleteEvent {
}
