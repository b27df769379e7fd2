/*
 * Passes the fixed code 225 and its own simple class name to ResponseCommand, with no parameter.
 */
package app.message.types;

import app.protocol.command.ResponseCommand;

public final class SubscriptionMessageType extends ResponseCommand {
    public SubscriptionMessageType() {
        super(225, SubscriptionMessageType.class.getSimpleName());
    }
}
