/*
 * Declares the lookup that turns a section index into its text label.
 */
package app.fastscroll;

public interface LabelProvider {

    String getLabel(int sectionIndex);
}
