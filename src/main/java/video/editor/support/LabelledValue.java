/*
 * Immutable holder pairing a label and a value string with an integer type; it has no behaviour.
 */
package video.editor.support;

public final class LabelledValue {
    public final String label;
    public final String value;
    public final int type;

    public LabelledValue(int type, String label, String value) {
        this.label = label;
        this.value = value;
        this.type = type;
    }
}
