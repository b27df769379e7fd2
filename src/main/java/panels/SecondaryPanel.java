package panels;

import secondary.SecondaryPanelListener;

/** A panel whose events go to its listener, when one is set. */
public class SecondaryPanel {
    public SecondaryPanelListener listener;
}
