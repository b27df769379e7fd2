/*
 * Passes the fixed code 232, its own simple class name and the given PushTarget to
 * ParamResponseCommand.
 */
package app.message.types;

import app.protocol.command.ParamResponseCommand;
import payload.PushTarget;

public final class ServerMessageType extends ParamResponseCommand {
    public ServerMessageType(PushTarget pushTarget) {
        super(232, ServerMessageType.class.getSimpleName(), pushTarget);
    }
}
