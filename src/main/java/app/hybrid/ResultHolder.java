/*
 * Holds a boolean flag and a message string, both fixed at construction.
 */
package app.hybrid;

public final class ResultHolder {
    public final boolean flag;
    public final String message;

    public ResultHolder(boolean flag, String message) {
        this.flag = flag;
        this.message = message;
    }
}
