package app.callbacks;

import java.util.Arrays;

/**
 * Small holder shared by several callers: the firmware-upgrade timer keeps its owning manager here,
 * and the bit-stream trace uses it as a character buffer (its text is the buffered characters).
 */
public final class TimerHolder {

    public final int kind;
    /** The object that owns this holder (the upgrade manager for the upgrade timer). */
    public final Object owner;
    /** The same object as owner, under the name the upgrade callers use. */
    public final Object manager;
    public final byte flag;
    /** Last upgrade progress (percent) the upgrade timer sent to the dialog. */
    public int progress;
    /** Character buffer of a trace holder; count is how many of its characters are in use. */
    public Object buffer;
    public int count;

    public TimerHolder(Object owner, int kind, byte flag) {
        this.owner = owner;
        this.manager = owner;
        this.kind = kind;
        this.flag = flag;
    }

    /** A trace holder: a 32-character buffer filled with fill, none in use yet. */
    public TimerHolder(char fill, int kind) {
        this.owner = null;
        this.manager = null;
        this.kind = kind;
        this.flag = 0;
        char[] chars = new char[32];
        Arrays.fill(chars, fill);
        this.buffer = chars;
    }

    @Override
    public String toString() {
        if (buffer instanceof char[]) {
            char[] chars = (char[]) buffer;
            return new String(chars, 0, Math.min(count, chars.length));
        }
        return "TimerHolder{kind=" + kind + ", owner=" + owner + "}";
    }
}
