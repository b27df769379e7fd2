package extra;

import panels.ExtraPanel;

/** Told about an event of a extra panel. */
public interface ExtraPanelListener {
    void onPanelEvent(ExtraPanel panel);
}
