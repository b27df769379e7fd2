/*
 * Plain holder pairing an int code with a long timestamp.
 */
package app.push.result;

public final class CodeTimestamp {
    public int code;
    public long timestamp;
}
