package app.media4;

/** Holds the bytes of the last gimbal command so they can be sent again. */
public final class CommandCache {
    public byte[] cachedBytes;
}
