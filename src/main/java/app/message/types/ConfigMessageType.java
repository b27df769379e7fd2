/*
 * Passes the fixed code 228 and its own simple class name to ResponseCommand, with no parameter.
 */
package app.message.types;

import app.protocol.command.ResponseCommand;

public final class ConfigMessageType extends ResponseCommand {
    public ConfigMessageType() {
        super(228, ConfigMessageType.class.getSimpleName());
    }
}
