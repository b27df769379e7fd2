package secondary;

import panels.SecondaryPanel;

/** Told about an event of a secondary panel. */
public interface SecondaryPanelListener {
    void onPanelEvent(SecondaryPanel panel);
}
