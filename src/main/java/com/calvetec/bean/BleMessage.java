/*
 * Holds one Bluetooth LE message: its payload bytes, a Type category and the UUID to write to,
 * plus a success flag and an error counter that callers update as they go.
 */
package com.calvetec.bean;

import java.util.UUID;

import app.protocol.ByteUtils;

public class BleMessage {
    public enum Type {
        NORMAL, SEARCH, TRACK, FOREGROUND, CONFIGURATION
    }
    byte[] data;
    private Type type;
    /**
     * The constructor stores whatever UUID it gets, so this can be null.
     */
    private UUID writeUUID = null;
    boolean isSuccess = false;
    private int errorCount = 0;
    private String details;

    public BleMessage(byte[] param, Type paramType, UUID paramUUID) {
        this.data = param;
        this.type = paramType;
        this.writeUUID = paramUUID;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final Type getType() {
        return this.type;
    }

    public final UUID getWriteUUID() {
        return this.writeUUID;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    /**
     * True only for Type.TRACK; the other four types give false.
     */
    public final boolean isTrack() {
        return this.type == Type.TRACK;
    }

    public final void setSuccess(boolean param) {
        this.isSuccess = param;
    }

    /**
     * Starts at 0, and no reset is provided, so the count only grows for the life of the message.
     */
    public final void incrementErrorCount() {
        ++this.errorCount;
    }

    public final int getErrorCount() {
        return this.errorCount;
    }

    @Override
    public final String toString() {
        // The payload is rendered through ByteUtils.toHexString so the log line shows the bytes as
        // hex text.
        return "BleMessage {isSuccess: " + this.isSuccess +
            ", error: " + this.errorCount +
            ", type: " + this.type +
            ", data: " + ByteUtils.toHexString(this.data, true) +
            ", uuid: " + this.writeUUID + "}";
    }
}
