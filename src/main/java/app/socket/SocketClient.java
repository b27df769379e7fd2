/*
 * Start, send, stop and listener contract shared by OkHttpSocketManager and WebSocketServerImpl.
 */
package app.socket;

import com.velronor.moudle.camera.activity.ServerRequestHandler;

public interface SocketClient {
    void start(String url);

    void send(String message);

    void stop();

    void setListener(ServerRequestHandler listener);
}
