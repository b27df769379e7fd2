/*
 * A PhotoViewHolder subclass that only forwards its view to the superclass.
 */
package app.photo2;

import android.view.View;

import app.photo.list.PhotoViewHolder;

public final class PhotoEmptyHolder extends PhotoViewHolder {

    public PhotoEmptyHolder(View itemView) {
        super(itemView);
    }

}
