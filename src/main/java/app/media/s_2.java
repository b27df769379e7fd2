/*
 * A navigation destination for a t_2 navigator that always holds the shared b_2.l content and
 * DialogProperties with default settings, created for each instance; both fields are final once
 * constructed.
 */
package app.media;

import androidx.compose.runtime.internal.ComposableLambda;

public final class s_2 extends androidx.navigation.s0_2 implements androidx.navigation.b_2 {
    public final ComposableLambda g;
    public final androidx.compose.ui.window.DialogProperties f;

    public s_2(t_2 navigator) {
        super(navigator);
        ComposableLambda content = b_2.l;
        androidx.compose.ui.window.DialogProperties properties = new androidx.compose.ui.window.DialogProperties();
        this.f = properties;
        this.g = content;
    }
}
