/*
 * A PhotoViewHolder subclass whose only member passes the item view upward.
 */
package app.photo2;

import android.view.View;

import app.photo.list.PhotoViewHolder;

public final class PhotoFooterHolder extends PhotoViewHolder {
    public PhotoFooterHolder(View itemView) {
        super(itemView);
    }
}
