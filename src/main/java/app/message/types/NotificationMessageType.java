/*
 * Passes the fixed code 255, its own simple class name and the given PushEvent to
 * ParamResponseCommand.
 */
package app.message.types;

import app.protocol.command.ParamResponseCommand;
import payload.PushEvent;

public final class NotificationMessageType extends ParamResponseCommand {
    public NotificationMessageType(PushEvent event) {
        super(255, NotificationMessageType.class.getSimpleName(), event);
    }
}
