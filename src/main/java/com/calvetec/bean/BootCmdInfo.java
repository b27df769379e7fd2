package com.calvetec.bean;

/** Reply to the boot-version command: the hex string of the whole frame. */
public class BootCmdInfo {
    private final String payload;

    public BootCmdInfo(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "BootCmdInfo{payload=" + payload + "}";
    }
}
