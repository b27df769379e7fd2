/*
 * Passes the fixed code 227 and its own simple class name to ResponseCommand, with no parameter.
 */
package app.message.types;

import app.protocol.command.ResponseCommand;

public final class BroadcastMessageType extends ResponseCommand {
    public BroadcastMessageType() {
        super(227, BroadcastMessageType.class.getSimpleName());
    }
}
