package panels;

import primary.PrimaryPanelListener;

/** A panel whose events go to its listener, when one is set. */
public class PrimaryPanel {
    public PrimaryPanelListener listener;
}
