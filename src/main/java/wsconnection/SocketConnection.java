package wsconnection;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.java_websocket.WebSocket;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.enums.Role;
import org.java_websocket.framing.Framedata;

import wsdraft.ProtocolDraft;
import wsframes.TextFrameData;

/** A client connected to a SocketServer; the server keeps readyState up to date. */
public final class SocketConnection {
    public final WebSocket socket;
    public final ProtocolDraft draft;
    public final Role role = Role.SERVER;
    public volatile ReadyState readyState;

    public SocketConnection(WebSocket socket) {
        this.socket = socket;
        this.draft = new ProtocolDraft(socket.getDraft());
        this.readyState = socket.getReadyState();
    }

    public InetSocketAddress getRemoteAddress() {
        return socket.getRemoteSocketAddress();
    }

    public void sendFrames(Collection<TextFrameData> frames) {
        List<Framedata> out = new ArrayList<>(frames.size());
        for (TextFrameData frame : frames) {
            out.add(frame.toFrame());
        }
        socket.sendFrame(out);
    }

    /** Closes the connection with the given status code and reason. */
    public void close(String reason, int code, boolean remote) {
        readyState = ReadyState.CLOSING;
        socket.close(code, reason);
    }
}
