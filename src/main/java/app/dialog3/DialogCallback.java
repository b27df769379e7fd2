/*
 * Receives the two button clicks of a dialog, one method per side.
 */
package app.dialog3;

public interface DialogCallback {
    void onRightClick();

    void onLeftClick();
}
