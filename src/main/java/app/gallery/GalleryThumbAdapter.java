/*
 * Adapter for the thumbnail strip in the delete dialog. Each row is a square ImageView built in
 * code, and binding loads the GalleryItem at that position into it with Glide.
 */
package app.gallery;

import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.velronor.moudle.photo.bean.GalleryItem;

import app.media2.GalleryMediaLoader;

import java.util.ArrayList;

public final class GalleryThumbAdapter extends RecyclerView.Adapter {
    public final ArrayList items;

    public GalleryThumbAdapter(ArrayList arraylist) {
        items = arraylist;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        View itemview = ((GalleryThumbHolder) viewholder).itemView;
        if (itemview instanceof ImageView) {
            ImageView imageview = (ImageView) itemview;
            GalleryItem galleryitem = (GalleryItem) items.get(i);
            Size size = GalleryMediaLoader.defaultSize;
            RequestBuilder obj;
            // A null item leaves the recycled view showing its previous image.
            if (galleryitem != null && imageview != null) {
                // skipMemoryCache keeps these bitmaps out of Glide's memory cache, and
                // override(100) asks for a 100 by 100 pixel decode whatever the tile size.
                obj = Glide.with(imageview).applyDefaultRequestOptions((new RequestOptions()).skipMemoryCache(true)).load(galleryitem);
                obj = (RequestBuilder) obj.override(100);
                obj.into(imageview);
                return;
            }
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        DisplayMetrics displaymetrics = viewgroup.getContext().getResources().getDisplayMetrics();
        // The tile side is 15% of the shorter screen edge; for example, a 1080 by 2340 pixel
        // screen gives 162-pixel squares.
        i = (int) (Math.min(displaymetrics.widthPixels, displaymetrics.heightPixels) * 0.15D);
        int j = viewgroup.getContext().getResources().getDimensionPixelSize(com.velronor.moudle.photo.R.dimen.dp_4);
        ImageView imageview = new ImageView(viewgroup.getContext());
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        ViewGroup.MarginLayoutParams layoutparams = new RecyclerView.LayoutParams(i, i);
        // The top margin is twice the dp_4 spacing, bottom and right are one spacing each, and
        // there is no left margin.
        layoutparams.bottomMargin = j;
        layoutparams.topMargin = j * 2;
        layoutparams.rightMargin = j;
        imageview.setLayoutParams(layoutparams);
        return (RecyclerView.ViewHolder) (new GalleryThumbHolder(((View) (imageview))));
    }
}
