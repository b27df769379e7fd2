package payload;

import app.protocol.command.CommandParam;

/** Parameter of the error, ack and client messages. The bytes go out as they are. */
public class PushPayload extends CommandParam {

    public PushPayload(byte[] data) {
        super(0);
        this.paramData = data;
    }
}
