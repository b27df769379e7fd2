/*
 * Adds discard, export-start and back events from the merger screen to the playback callbacks.
 */
package app.merger;

import java.util.ArrayList;

public interface MergerCallback extends PlaybackCallback {
    void onDiscard(ArrayList materials);
    void onExportStart();
    void onBack();
}
