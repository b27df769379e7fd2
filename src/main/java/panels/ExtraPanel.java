package panels;

import extra.ExtraPanelListener;

/** A panel whose events go to its listener, when one is set. */
public class ExtraPanel {
    public ExtraPanelListener listener;
}
