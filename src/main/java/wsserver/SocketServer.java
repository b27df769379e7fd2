package wsserver;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import wsconnection.SocketConnection;

/**
 * A WebSocket server on the given address. run() serves on the calling thread until shutdown();
 * subclasses get each client's open, close and error as a SocketConnection.
 */
public abstract class SocketServer implements Runnable {
    public volatile Thread serverThread;
    public volatile boolean startRequested;
    private final Map<WebSocket, SocketConnection> connections = new ConcurrentHashMap<>();
    private final WebSocketServer server;

    public SocketServer(InetSocketAddress address) {
        server = new WebSocketServer(address) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                SocketConnection connection = new SocketConnection(conn);
                connection.readyState = ReadyState.OPEN;
                connections.put(conn, connection);
                SocketServer.this.onOpen(connection);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                SocketConnection connection = connections.remove(conn);
                if (connection == null) {
                    connection = new SocketConnection(conn);
                }
                connection.readyState = ReadyState.CLOSED;
                SocketServer.this.onClose(connection, code);
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                SocketServer.this.onMessage(connectionOf(conn), message);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                SocketServer.this.onError(conn == null ? null : connectionOf(conn), ex);
            }

            @Override
            public void onStart() {
            }
        };
        server.setReuseAddr(true);
    }

    private SocketConnection connectionOf(WebSocket conn) {
        SocketConnection connection = connections.get(conn);
        return connection != null ? connection : new SocketConnection(conn);
    }

    @Override
    public void run() {
        serverThread = Thread.currentThread();
        server.run();
    }

    /** Closes every connection and stops the server thread. */
    public void shutdown() throws InterruptedException {
        server.stop();
    }

    public abstract void onOpen(SocketConnection socket);

    public abstract void onClose(SocketConnection socket, int statusCode);

    public abstract void onError(SocketConnection socket, Exception e);

    /** Text from a client; WebSocketServerImpl hands it to its listener. */
    public void onMessage(SocketConnection socket, String message) {
    }
}
