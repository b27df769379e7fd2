package payload;

import app.protocol.command.CommandParam;

/** Parameter of the server message. The bytes go out as they are. */
public class PushTarget extends CommandParam {

    public PushTarget(byte[] data) {
        super(0);
        this.paramData = data;
    }
}
