/*
 * Unlike its siblings, it fixes no code and forwards the caller's code, name and CommandParam to
 * ParamCommand.
 */
package app.message.types;

import app.protocol.command.CommandParam;
import app.protocol.command.ParamCommand;

public final class InjectedMessageType extends ParamCommand {
    public InjectedMessageType(int code, String name, CommandParam param) {
        super(code, name, param);
    }
}
