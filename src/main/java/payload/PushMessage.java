package payload;

import app.protocol.command.CommandParam;

/** Parameter of the report message. The bytes go out as they are. */
public class PushMessage extends CommandParam {

    public PushMessage(byte[] data) {
        super(0);
        this.paramData = data;
    }
}
