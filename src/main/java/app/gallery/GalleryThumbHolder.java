/*
 * RecyclerView view holder that only wraps the given item view, with no fields or binding logic.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryThumbHolder extends RecyclerView.ViewHolder {

	public GalleryThumbHolder(View view) {
		super(view);
	}
}
