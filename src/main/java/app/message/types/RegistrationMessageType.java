/*
 * Passes the fixed code 2 and its own simple class name to ResponseCommand, with no parameter.
 */
package app.message.types;

import app.protocol.command.ResponseCommand;

public final class RegistrationMessageType extends ResponseCommand {
    public RegistrationMessageType() {
        super(2, RegistrationMessageType.class.getSimpleName());
    }
}
