/*
 * Passes the fixed code 231, its own simple class name and the given PushPayload to
 * ParamResponseCommand.
 */
package app.message.types;

import app.protocol.command.ParamResponseCommand;
import payload.PushPayload;

public final class AckMessageType extends ParamResponseCommand {
    public AckMessageType(PushPayload pushPayload) {
        super(231, AckMessageType.class.getSimpleName(), pushPayload);
    }
}
