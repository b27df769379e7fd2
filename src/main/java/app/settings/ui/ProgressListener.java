/*
 * Callback that reports a progress value as a percentage together with a position.
 */
package app.settings.ui;

public interface ProgressListener {
    void onProgressChanged(float percentage, int position);
}
