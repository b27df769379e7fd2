/*
 * Prepares a root view group for edge-to-edge layout by routing its window insets to an
 * EdgeInsetsListener. The adapter holds the root together with a state number and several flags
 * that the listener receives through its reference to the adapter. A caller builds the adapter for
 * one root and calls applyInsets once insets should start being handled.
 */
package app.ui;

import android.view.ViewGroup;


import app.ui.insets.EdgeInsetsListener;

import java.util.WeakHashMap;
import androidx.core.view.ViewCompat;

/**
 * 为根布局准备 EdgeToEdge（沉浸式布局）的 insets 监听
 */
public final class EdgeToEdgeAdapter {

    public final ViewGroup root;
    public int appliedState = -1;

    public boolean insetsChanged;
    public boolean insetsLocked;
    public boolean insetsApplied;
    public boolean insetsPending;

    public EdgeToEdgeAdapter(ViewGroup root) {
        this.root = root;
    }

    /**
     * Installs a new EdgeInsetsListener built from this adapter on the root. A view keeps a single
     * apply-insets listener, so a second call replaces the first, and insets only reach the
     * listener after this has run.
     */
    public final void applyInsets() {
        Logger2.debug("EdgeToEdgeAdapter", "apply: prepare insets");
        EdgeInsetsListener listener = new EdgeInsetsListener(this);
        // ViewCompat installs the listener through the compat layer, so older platform versions
        // get the same behaviour.
        ViewCompat.setOnApplyWindowInsetsListener(this.root, listener);
    }
}
