// Stub: stands in for the command message of the OPPO/HeyTap push SDK (not served); plain value type.
package pushmessage;

/** A command result sent back by the push service: which command, its result code and its text content. */
public class CommandMessage {
    public int command;
    public int responseCode;
    public String content;
    public String appPackage;
    public String miniPackage;
}
