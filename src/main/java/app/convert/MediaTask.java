package app.convert;

/** One gallery clip waiting to be transcoded: its slot in the selection, source file and output file. */
public final class MediaTask {
    public int index;
    public String inputPath;
    public String outputPath;
}
