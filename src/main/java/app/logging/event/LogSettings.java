package app.logging.event;

/** The settings LogConfig builds for event logging: switches, id, file size and intervals. */
public final class LogSettings {
    public boolean active;
    public boolean enabled;
    public boolean consoleEnabled;
    public String id;
    public long maxFileSize;
    public long uploadInterval;
    public long deleteInterval;
}
