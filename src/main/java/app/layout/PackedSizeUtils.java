package app.layout;

/** Bit layout of packed size constraints. */
public final class PackedSizeUtils {
    /**
     * Bit offset of the minimum height for each two-bit size flag: minWidth starts at bit 2 and takes
     * 16, 18, 15 or 13 bits for flags 0, 1, 2 and 3.
     */
    public static final int[] MIN_HEIGHT_OFFSETS = {18, 20, 17, 15};

    private PackedSizeUtils() {
    }
}
