/*
 * Passes the fixed code 1, its own simple class name and the given PushEvent to
 * ParamResponseCommand.
 */
package app.message.types;

import app.protocol.command.ParamResponseCommand;
import payload.PushEvent;

public final class PingMessageType extends ParamResponseCommand {
    public PingMessageType(PushEvent event) {
        super(1, PingMessageType.class.getSimpleName(), event);
    }
}
