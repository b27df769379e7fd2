/*
 * Passes the fixed code 11, its own simple class name and the given PushPayload to
 * ParamResponseCommand.
 */
package app.message.types;

import app.protocol.command.ParamResponseCommand;
import payload.PushPayload;

public final class ClientMessageType extends ParamResponseCommand {
    public ClientMessageType(PushPayload pushPayload) {
        super(11, ClientMessageType.class.getSimpleName(), pushPayload);
    }
}
