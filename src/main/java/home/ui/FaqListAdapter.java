package home.ui;

import java.util.List;

/** FAQ list of a product: the product's FAQ and video files as VideoListAdapter rows. */
public final class FaqListAdapter extends VideoListAdapter {

    public FaqListAdapter(List items) {
        super(items);
    }
}
