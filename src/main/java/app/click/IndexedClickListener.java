package app.click;

import android.view.View;

/**
 * Click listener that holds no screen state, only its index. The export screen gives index 1 to its template thumbnail,
 * which only shows the template: the click is taken so that it does not reach the player under the thumbnail.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
    }
}
