package primary;

import panels.PrimaryPanel;

/** Told about an event of a primary panel. */
public interface PrimaryPanelListener {
    void onPanelEvent(PrimaryPanel panel);
}
