/*
 * Callbacks for the WebSocket opened by OkHttpSocketManager.connectWebSocket. Text frames go on to
 * the manager's listener when one is set; closing, failure and binary frames are ignored. onOpen
 * is where the manager receives the socket that its send method uses.
 */
package app.socket;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.activity.ServerRequestHandler;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class OkHttpSocketListener extends WebSocketListener {
    public final OkHttpSocketManager owner;

    public OkHttpSocketListener(OkHttpSocketManager manager) {
        owner = manager;
    }

    @Override
    public final void onClosed(WebSocket socket, int code, String reason) {
    }

    @Override
    public final void onFailure(WebSocket socket, Throwable e, Response response) {
    }

    @Override
    public final void onMessage(WebSocket socket, String text) {
        ServerRequestHandler listener = owner.listener;
        if (listener != null) {
            listener.onMessageFromRemote(text);
        }
    }

    @Override
    public final void onMessage(WebSocket socket, ByteString bytes) {
    }

    @Override
    public final void onOpen(WebSocket socket, Response response) {
        a4_2.n("OkHttpManager", "webSocket open success!");
        // Until this runs, the manager's socket is null and its send drops every message.
        owner.socket = socket;
        ServerRequestHandler listener = owner.listener;
        if (listener != null) {
            listener.getClass();
        }
    }
}
