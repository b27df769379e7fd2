/*
 * Passes the fixed code 3, its own simple class name and the given PushCommand to
 * ParamResponseCommand.
 */
package app.message.types;

import app.protocol.command.ParamResponseCommand;
import payload.PushCommand;

public final class ServiceMessageType extends ParamResponseCommand {
    public ServiceMessageType(PushCommand command) {
        super(3, ServiceMessageType.class.getSimpleName(), command);
    }
}
