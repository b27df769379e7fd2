/*
 * A value holder for one segment of a segmented progress display. It keeps a fixed position and
 * duration plus a mutable progress fraction and completion flag. equals, hashCode and toString all
 * cover these four fields.
 */
package app.progress;

public final class SegmentedProgressBean {

    /**
     * 分段位置
     */
    public final int position;
    /**
     * 分段时长
     */
    public final float duration;
    /**
     * 当前分段的进度 比如 0.5
     */
    public float progress;

    /**
     * 分段 是否已经完成
     */
    public boolean completed;

    /**
     * This constructor takes duration before position, the reverse of the full constructor; a new
     * segment starts at progress 0 and not completed.
     */
    public SegmentedProgressBean(float duration, int position) {
        this(position, duration, 0f, false);
    }

    public SegmentedProgressBean(int position, float duration, float progress, boolean isCompleted) {
        this.position = position;
        this.duration = duration;
        this.progress = progress;
        this.completed = isCompleted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SegmentedProgressBean)) return false;
        SegmentedProgressBean that = (SegmentedProgressBean) other;
        if (this.position != that.position) return false;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.duration, that.duration) != 0) return false;
        if (Float.compare(this.progress, that.progress) != 0) return false;
        return this.completed == that.completed;
    }

    @Override
    public int hashCode() {
        // progress and completed feed the hash, so changing them while the object sits in a
        // hash-based collection leaves it under its old hash. The flag adds 1231 or 1237, the
        // values Boolean.hashCode uses.
        return androidx.privacysandbox.ads.adservices.java.internal.l_2.i(
                androidx.privacysandbox.ads.adservices.java.internal.l_2.i(position * 31, duration, 31),
                progress, 31) + (completed ? 1231 : 1237);
    }

    @Override
    public String toString() {
        float progressValue = progress;
        boolean isCompletedValue = completed;
        return "SegmentedProgressBean(position=" + position + ", duration=" + duration
                + ", progress=" + progressValue + ", isCompleted=" + isCompletedValue + ")";
    }
}
