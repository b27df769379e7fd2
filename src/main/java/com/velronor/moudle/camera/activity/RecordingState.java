/*
 * An immutable value holding two ids, a recording time and a timestamp, with value-based equality
 * and hashing over all four fields. Two instances with equal fields are interchangeable as map
 * keys or in sets.
 */
package com.velronor.moudle.camera.activity;

public final class RecordingState {
    public final int id;
    public final int lastId;
    public final long curRecordingTime;
    public final long timeStamp;

    public RecordingState(int id, int lastId, long curRecordingTime, long timeStamp) {
        this.id = id;
        this.lastId = lastId;
        this.curRecordingTime = curRecordingTime;
        this.timeStamp = timeStamp;
    }

    /**
     * The hash combines the fields with multiplier 31, folding each long by XORing its high and
     * low 32 bits. For example, id 1, lastId 2 and both longs 0 give ((1*31+2)*31 + 0)*31 + 0 =
     * 31713.
     */
    public final int hashCode() {
        int i = ((this.id * 31) + this.lastId) * 31;
        long j = this.curRecordingTime;
        int result = (i + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.timeStamp;
        return result + ((int) (j2 ^ (j2 >>> 32)));
    }

    /**
     * The text starts with the label GestureTargetRunnablePkg rather than RecordingState, so logs
     * show that label for these values.
     */
    public final String toString() {
        return "GestureTargetRunnablePkg(id=" + this.id + ", lastId=" + this.lastId + ", curRecordingTime=" + this.curRecordingTime + ", timeStamp=" + this.timeStamp + ")";
    }

    /**
     * Compares the same four fields that hashCode uses, which keeps equal objects hashing alike.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecordingState)) {
            return false;
        }
        RecordingState gestureTargetRunnablePkg = (RecordingState) o;
        return this.id == gestureTargetRunnablePkg.id && this.lastId == gestureTargetRunnablePkg.lastId && this.curRecordingTime == gestureTargetRunnablePkg.curRecordingTime && this.timeStamp == gestureTargetRunnablePkg.timeStamp;
    }
}
