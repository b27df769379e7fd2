/*
 * Keeps the gallery preview in step with its ViewPager2. While pages scroll it updates the
 * counter, shows the bars and refreshes the info panel for the current position. On selection in
 * quick-playback mode it takes the holder at adapter position 0, and if that is a video holder it
 * passes it to onGuideDismissClick and stores it as the activity's videoPlayer.
 */
package app.gallery;

import java.util.Objects;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import photo.gallery.VideoPreviewHolder;

import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.ui.GalleryPreviewActivity;


import java.util.List;

public final class GalleryPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final GalleryPreviewActivity activity;

    public GalleryPageChangeListener(GalleryPreviewActivity galleryPreviewActivity) {
        activity = galleryPreviewActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
        super.onPageScrolled(i, f, j);
        j = GalleryPreviewActivity.DEFAULT_POSITION;
        GalleryPreviewActivity galleryPreviewActivity = activity;
        // ViewPager2 calls this on every scroll frame with i as the first visible page, so these
        // updates repeat many times during a single swipe.
        galleryPreviewActivity.updateCounter(i);
        galleryPreviewActivity.setBarsVisible(true);
        List list = galleryPreviewActivity.items;
        if (list != null && !list.isEmpty() && i < galleryPreviewActivity.items.size()) {
            galleryPreviewActivity.showItemInfo((GalleryItem) galleryPreviewActivity.items.get(i));
        }
        androidx.recyclerview.widget.o_2.i(i, "onPageScrolled: ", "GalleryPreviewActivity");
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        androidx.recyclerview.widget.o_2.i(i, "onPageSelected: ", "GalleryPreviewActivity");
        if (activity.quickPlaybackMode) {
            try {
                // ViewPager2 keeps its pages in an inner RecyclerView, its only child. The holder
                // at adapter position 0 is used whichever page was selected.
                if (activity.viewPager.getChildCount() > 0) {
                    View view = activity.viewPager.getChildAt(0);
                    Objects.toString(view);
                    if (view instanceof RecyclerView) {
                        Object firstHolder = ((RecyclerView) view).findViewHolderForAdapterPosition(0);
                        Objects.toString(firstHolder);
                        if (firstHolder instanceof VideoPreviewHolder) {
                            activity.onGuideDismissClick((VideoPreviewHolder) firstHolder, ((RecyclerView.ViewHolder) firstHolder).itemView);
                            activity.videoPlayer = (VideoPreviewHolder) firstHolder;
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
