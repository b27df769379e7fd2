/*
 * A PhotoViewHolder subclass adding nothing beyond its view-forwarding constructor.
 */
package app.photo2;

import android.view.View;

import app.photo.list.PhotoViewHolder;

public final class PhotoHeaderHolder extends PhotoViewHolder {
    public PhotoHeaderHolder(View itemView) {
        super(itemView);
    }
}
