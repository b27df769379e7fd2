/*
 * Passes the fixed code 212 and its own simple class name to ResponseCommand, with no parameter.
 */
package app.message.types;

import app.protocol.command.ResponseCommand;

public final class FeedbackMessageType extends ResponseCommand {
    public FeedbackMessageType() {
        super(212, FeedbackMessageType.class.getSimpleName());
    }
}
