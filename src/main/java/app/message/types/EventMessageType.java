/*
 * Passes the fixed code 230 and its own simple class name to ResponseCommand, with no parameter.
 */
package app.message.types;

import app.protocol.command.ResponseCommand;

public final class EventMessageType extends ResponseCommand {
    public EventMessageType() {
        super(230, EventMessageType.class.getSimpleName());
    }
}
