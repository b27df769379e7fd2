/*
 * Holds the play icon, thumbnail and video surface of one pager page; the constructor leaves all
 * three null.
 */
package app.ble.search;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoItemHolder extends RecyclerView.ViewHolder {
    public ImageView playIcon;
    public ImageView thumbnail;
    public TextureView textureView;

    public VideoItemHolder(View view) {
        super(view);
    }
}
