package app.protocol;

/**
 * 时长选项的显示文字
 */
public abstract class DurationOptions {
    /**
     * "15 s" 至 "60 min" 共 7 项
     */
    public static final String[] durationLabelsLong =
            new String[] { "15 s", "30 s", "1 min", "5 min", "15 min", "30 min", "60 min" };

    /**
     * "1 min" 至 "60 min" 共 5 项
     */
    public static final String[] durationLabelsShort =
            new String[] {  "1 min", "5 min", "10 min", "30 min", "60 min" };
}
