package store;

import java.util.List;

/**
 * Hands the lists of an album screen to the preview screen it opens: first holds the photos,
 * second the video paths.
 */
public final class PreviewDataHolder {

    private static final PreviewDataHolder INSTANCE = new PreviewDataHolder();

    /** Photos of the album, read by the image preview. */
    public List first;
    /** Video paths of the album, read by the video preview. */
    public List second;

    private PreviewDataHolder() {
    }

    public static PreviewDataHolder getInstance() {
        return INSTANCE;
    }
}
