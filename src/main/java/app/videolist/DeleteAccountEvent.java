package app.videolist;

/** The web page asks the app to delete the account and clear its local data. */
public final class DeleteAccountEvent {
}
