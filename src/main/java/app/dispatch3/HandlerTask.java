package app.dispatch3;

import java.util.ArrayList;

import app.callback2.DataCallback;
import app.messages.MessageHandler;

/**
 * Permission result of a home page's reconnect request (kind 8: brica home, kind 14: gopro home);
 * handler.target is the page. TaskDispatcher kind 8 (and its default branch for the gopro page)
 * starts the camera screen when everything was granted and resets the page's connect state.
 */
public final class HandlerTask implements DataCallback {
    public final MessageHandler handler;
    public final int kind;

    public HandlerTask(MessageHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ArrayList data, boolean allGranted) {
        new TaskDispatcher(this, kind).onDataLoaded(data, allGranted);
    }
}
