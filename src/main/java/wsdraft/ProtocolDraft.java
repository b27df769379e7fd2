package wsdraft;

import org.java_websocket.drafts.Draft;

/** The WebSocket protocol draft a connection speaks. */
public final class ProtocolDraft {
    public final Draft draft;

    public ProtocolDraft(Draft draft) {
        this.draft = draft;
    }
}
