package payload;

import app.protocol.command.CommandParam;

/** Parameter of the service message. The bytes go out as they are. */
public class PushCommand extends CommandParam {

    public PushCommand(byte[] data) {
        super(0);
        this.paramData = data;
    }
}
