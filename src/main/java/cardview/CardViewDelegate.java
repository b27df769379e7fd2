package cardview;

import android.graphics.drawable.Drawable;
import android.view.View;

/** What a card shape helper reads and sets on its card: the background, the card view and its padding. */
public interface CardViewDelegate {
    Drawable getDrawable();

    View getCardView();

    void setPadding(int left, int top, int right, int bottom);
}
