/*
 * Passes the fixed code 226, its own simple class name and the given PushEvent to
 * ParamResponseCommand.
 */
package app.message.types;

import app.protocol.command.ParamResponseCommand;
import payload.PushEvent;

public final class CommandMessageType extends ParamResponseCommand {
    public CommandMessageType(PushEvent event) {
        super(226, CommandMessageType.class.getSimpleName(), event);
    }
}
