package payload;

import app.protocol.command.CommandParam;

/** Parameter of the ping, command and notification messages. The bytes go out as they are. */
public class PushEvent extends CommandParam {

    public PushEvent(byte[] data) {
        super(0);
        this.paramData = data;
    }
}
