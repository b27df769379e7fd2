/*
 * Passes the fixed code 229, its own simple class name and the given PushMessage to
 * ParamResponseCommand.
 */
package app.message.types;

import app.protocol.command.ParamResponseCommand;
import payload.PushMessage;

public final class ReportMessageType extends ParamResponseCommand {
    public ReportMessageType(PushMessage message) {
        super(229, ReportMessageType.class.getSimpleName(), message);
    }
}
