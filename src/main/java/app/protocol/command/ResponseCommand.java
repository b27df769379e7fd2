/*
 * Command tagged with type 3 that receives a CommandParam reply through setResponse. Its toString
 * prints the reply followed by the base command text.
 */
package app.protocol.command;

public class ResponseCommand extends Command {
    public CommandParam response;

    public ResponseCommand(int code, String type) {
        super(code, type);
        this.type = 3;
    }

    public void setResponse(CommandParam data) {
        this.response = data;
    }

    @Override
    public String toString() {
        return "CommandWithResponse{response=" + this.response + '}' + "\n" + super.toString();
    }
}
