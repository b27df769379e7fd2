/*
 * Supplies the content, handle and track views that the inherited animator getters cast to and
 * read.
 */
package animation;

import android.view.View;

public final class FastScrollViewAnimation extends FastScrollAnimation {

    public View contentView;
    public View handleView;
    public View trackView;
}
