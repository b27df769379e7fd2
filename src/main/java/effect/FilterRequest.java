package effect;

/** A preview effect asked of the render manager; kind picks the filter (32769 = resource/LUT request). */
public class FilterRequest {
    public final int kind;

    public FilterRequest(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "FilterRequest(kind=" + kind + ")";
    }
}
