/*
 * Passes the fixed code 209, its own simple class name and the given PushPayload to
 * ParamResponseCommand.
 */
package app.message.types;

import app.protocol.command.ParamResponseCommand;
import payload.PushPayload;

public final class ErrorMessageType extends ParamResponseCommand {
    public ErrorMessageType(PushPayload pushPayload) {
        super(209, ErrorMessageType.class.getSimpleName(), pushPayload);
    }
}
