/*
 * start runs the server on a new thread and returns after a half-second wait. onOpen and onClose,
 * under the shared LOCK, set and clear webSocket, which send writes to and onMessage filters by.
 * listener must be set before the first client connects, since both callbacks call it without a
 * null check. stop and the error path both go through closeSocket, which closes the tracked client
 * and shuts the server down.
 */
package app.socket;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.activity.ServerRequestHandler;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.util.Collections;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.enums.Role;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

import wsconnection.SocketConnection;
import wsdraft.ProtocolDraft;
import org.java_websocket.exceptions.InvalidEncodingException;
import org.java_websocket.exceptions.InvalidFrameException;
import org.java_websocket.exceptions.NotSendableException;
import wsframes.TextFrameData;
import wsserver.SocketServer;
import wsutil.CharsetHelper;

/**
 * Embedded server that tracks at most one client at a time and reports its connect and close to
 * the listener as JSON text, along with the client's own messages.
 */
public final class WebSocketServerImpl extends SocketServer implements SocketClient {
    public ServerRequestHandler listener;
    /**
     * Static, so every instance shares one lock; it guards webSocket only in onOpen and onClose.
     */
    public static final Object LOCK = new Object();
    /**
     * The tracked client: null until the first onOpen, and null again after that client's onClose.
     */
    public SocketConnection webSocket;

    public WebSocketServerImpl(InetSocketAddress address) {
        super(address);
    }

    @Override
    public final void start(String url) {
        startRequested = true;
        try {
            // A second start finds serverThread set and throws inside the try, so the catch
            // handles it and no second thread is created.
            if (serverThread != null) {
                throw new IllegalStateException(getClass().getName() + " can only be started once.");
            }
            new Thread(this).start();
            a4_2.n("HHWebSocketServer", "WebSocket服务器启动命令已发送");

            try {
                // Blocks the caller for 500 ms after the server thread is spawned; an interrupt
                // ends the wait early and is ignored.
                Thread.sleep(500);
            } catch (InterruptedException ignored) {}

            a4_2.n("HHWebSocketServer", "WebSocket服务器已启动");
        } catch (Exception e) {
            a4_2.p("HHWebSocketServer", "WebSocket服务器启动失败 e: " + e);
        }
    }

    @Override
    public final void send(String message) {
        // Messages are dropped silently unless a tracked client exists and is OPEN; a null message
        // throws only in that case.
        if (webSocket != null && webSocket.readyState == ReadyState.OPEN) {
            SocketConnection socket = webSocket;
            if (message == null) {
                throw new IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.");
            }
            ProtocolDraft framer = socket.draft;
            // Frames are masked only when this connection plays the client role, so frames sent
            // from the server side go unmasked.
            boolean masked = socket.role == Role.CLIENT;
            framer.getClass();
            TextFrameData frame = new TextFrameData();
            CodingErrorAction codingAction = CharsetHelper.codingErrorAction;
            byte[] bytes;
            try {
                // The text is encoded as UTF-8 into one whole text frame; a frame that fails
                // validate is rethrown as NotSendableException.
                bytes = message.getBytes("UTF8");
            } catch (UnsupportedEncodingException e) {
                throw new InvalidEncodingException(e);
            }
            frame.payload = ByteBuffer.wrap(bytes);
            frame.masked = masked;
            try {
                frame.validate();
            } catch (InvalidFrameException ex) {
                throw new NotSendableException(ex);
            }
            socket.sendFrames(Collections.singletonList(frame));
        }
    }

    @Override
    public final void onClose(SocketConnection socket, int statusCode) {
        synchronized (LOCK) {
            // A connection without a remote address compares as the empty string. A close is
            // reported only when the closing connection's address string equals the tracked
            // client's, so other connections closing are ignored.
            String remoteAddress = socket.getRemoteAddress() != null ? socket.getRemoteAddress().toString() : "";
            if (webSocket != null && webSocket.getRemoteAddress() != null
                    && webSocket.getRemoteAddress().toString().equals(remoteAddress)) {
                try {
                    // Example: the tracked client closing with status 1001 sends the listener a
                    // JSON object with type connect and an operation holding code 5 and statusCode
                    // 1001.
                    JSONObject message = new JSONObject();
                    message.put("type", "connect");
                    JSONObject operation = new JSONObject();
                    operation.put("code", 5);
                    operation.put("statusCode", statusCode);
                    message.put("operation", operation);
                    listener.onMessageFromRemote(message.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // The close with code 1000 and the clearing of webSocket come after the listener
                // call; clearing lets the next connection become the tracked one.
                webSocket.close("", 1000, false);
                webSocket = null;
            }
        }
    }

    @Override
    public final void onMessage(SocketConnection socket, String message) {
        // The tracked client's own messages (its answer, ICE candidates and remote controls) go to
        // the listener as well, as OkHttpSocketListener hands on those of the cloud socket.
        if (socket == webSocket) {
            listener.onMessageFromRemote(message);
        }
    }

    @Override
    public final void onError(SocketConnection socket, Exception e) {
        // A missing socket or remote address is logged as an unknown client.
        String clientAddr = (socket != null && socket.getRemoteAddress() != null
                ? socket.getRemoteAddress().toString() : "未知客户端");
        a4_2.p("HHWebSocketServer",
                l_2.B("客户端 ", clientAddr, " 发生错误: ").append(e.getMessage()).toString());
        // An error on the tracked client, or on the server itself, shuts down the whole server.
        if (socket == null || socket == webSocket) {
            closeSocket();
        }
    }

    @Override
    public final void onOpen(SocketConnection socket) {
        String remoteAddress = socket.getRemoteAddress().toString();
        synchronized (LOCK) {
            // A connection that arrives while another is tracked is not recorded and gets no
            // connect message; onMessage drops its later messages.
            if (webSocket == null) {
                webSocket = socket;
                try {
                    JSONObject message = new JSONObject();
                    message.put("type", "connect");
                    JSONObject operation = new JSONObject();
                    operation.put("code", 1);
                    message.put("operation", operation);
                    listener.onMessageFromRemote(message.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public final void closeSocket() {
        // A failure while closing the client is caught so that shutdown still runs; an interrupt
        // during shutdown is rethrown unchecked.
        if (webSocket != null) {
            try {
                webSocket.close("", 1000, false);
            } catch (Exception e) {
                a4_2.p("HHWebSocketServer",
                        "关闭出错连接时发生异常 e: " + e);
            }
        }
        try {
            shutdown();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void setListener(ServerRequestHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void stop() {
        closeSocket();
    }
}
