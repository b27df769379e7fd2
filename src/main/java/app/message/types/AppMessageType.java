/*
 * Passes the fixed code 6 and its own simple class name to ResponseCommand.
 */
package app.message.types;

import app.protocol.command.ResponseCommand;

public final class AppMessageType extends ResponseCommand {
    public AppMessageType() {
        super(6, AppMessageType.class.getSimpleName());
    }
}
