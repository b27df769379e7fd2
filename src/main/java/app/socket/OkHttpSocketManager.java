/*
 * OkHttp-based SocketClient. start builds the client and fires an HTTP POST, connectWebSocket
 * opens a WebSocket on that client, and send writes text once OkHttpSocketListener has stored the
 * open socket. Incoming text reaches listener through that socket listener. stop tears down both
 * socket and client, after which connectWebSocket does nothing until start runs again.
 */
package app.socket;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.activity.ServerRequestHandler;
import com.calvetec.hohempro.baselib.utils.CallbackHolder;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class OkHttpSocketManager implements SocketClient {
    public OkHttpClient client;
    public WebSocket socket;
    public ServerRequestHandler listener;

    @Override
    public final void start(String url) {
        // Connect and read timeouts are 3 seconds; each start replaces the client field with a new
        // client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        client = builder.connectTimeout(3L, timeUnit)
                .readTimeout(3L, timeUnit)
                .build();

        // The POST carries an empty text/plain body, and its response goes to a CallbackHolder
        // built with this manager.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "");
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();

        OkHttpClient client = this.client;
        if (client != null) {
            client.newCall(request).enqueue(new CallbackHolder(this));
        }
    }

    @Override
    public final void send(String message) {
        WebSocket socket = this.socket;
        if (socket != null) {
            socket.send(message);
        }
    }

    public final void connectWebSocket(String url) {
        WebSocketListener wsListener = new OkHttpSocketListener(this);
        Request request = new Request.Builder().url(url).build();

        OkHttpClient client = this.client;
        // Without a client from start, the WebSocket is never opened and no error is raised.
        if (client != null) {
            client.newWebSocket(request, wsListener);
        }
    }

    @Override
    public final void setListener(ServerRequestHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void stop() {
        a4_2.n("OkHttpManager", "disconnect E !");
        WebSocket socket = this.socket;
        if (socket != null) {
            // cancel drops the connection at once and discards queued messages instead of sending
            // a close frame. The executor shutdown and evictAll below then release the client's
            // threads and pooled connections.
            socket.cancel();
            this.socket = null;
        }

        OkHttpClient client = this.client;
        if (client != null) {
            client.dispatcher().executorService().shutdown();
            client.connectionPool().evictAll();
            this.client = null;
        }
        a4_2.n("OkHttpManager", "disconnect X !");
    }
}
