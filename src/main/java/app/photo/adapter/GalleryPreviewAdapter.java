/*
 * Pages through a LinkedList of gallery items in full-screen preview, giving each item either a
 * photo holder or a video holder. getItemViewType maps an item of type 17 to view type 17 and any
 * other item to 32, and onCreateViewHolder builds a VideoPreviewHolder only for 32, so type-17
 * items get a PhotoPreviewHolder. Binding a video reads the file's metadata to size its
 * TextureView, then registers the holder as the texture's surface listener. Each holder is given
 * this adapter as its callback, and taps come back through onItemClick, which toggles the preview
 * activity's bars and the video play button together.
 */
package app.photo.adapter;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.bean.GalleryPhotoItem;
import com.velronor.moudle.photo.bean.GalleryVideoItem;
import com.velronor.moudle.photo.ui.GalleryPreviewActivity;

import androidx.constraintlayout.widget.ConstraintLayout;
import photo.gallery.PhotoPreviewHolder;
import photo.gallery.VideoPreviewHolder;
import app.media2.GalleryMediaLoader;

import java.util.ArrayList;
import java.util.LinkedList;

public final class GalleryPreviewAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference exactly as passed to the constructor, so changes to the caller's list show
     * here once the adapter is notified.
     */
    public final LinkedList items;
    public GalleryPreviewActivity hostActivity;
    /**
     * Activity driven by onItemClick; while it is null, taps do nothing.
     */
    public GalleryPreviewActivity previewActivity;

    public GalleryPreviewAdapter(LinkedList list) {
        this.items = list;
    }

    /**
     * Uses the top bar's visibility as the current state. If the bar is shown, both bars and the
     * info panel are hidden, and a playing video also loses its play button. Otherwise the bars
     * come back and any video holder shows its play button again, whether or not it is playing.
     */
    public final void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int i) {
        GalleryPreviewActivity galleryPreviewActivity = this.previewActivity;
        if (galleryPreviewActivity != null) {
            if (galleryPreviewActivity.topBar.getVisibility() == View.VISIBLE) {
                galleryPreviewActivity.setBarsVisible(false);
                galleryPreviewActivity.hideInfoPanel();
                if (viewHolder instanceof VideoPreviewHolder) {
                    VideoPreviewHolder videoPreviewHolder = (VideoPreviewHolder) viewHolder;
                    if (videoPreviewHolder.playing) {
                        ImageView imageView = videoPreviewHolder.playButton;
                        if (imageView != null) {
                            imageView.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            galleryPreviewActivity.setBarsVisible(true);
            if (viewHolder instanceof VideoPreviewHolder) {
                ImageView playButton = ((VideoPreviewHolder) viewHolder).playButton;
                if (playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Any item whose type is not 17 becomes view type 32, which onCreateViewHolder turns into
        // a video holder.
        if (((GalleryItem) this.items.get(i)).type == 17) {
            return 17;
        }
        return 32;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String frameRate;
        if (viewHolder instanceof VideoPreviewHolder) {
            VideoPreviewHolder videoPreviewHolder = (VideoPreviewHolder) viewHolder;
            GalleryItem galleryItem = (GalleryItem) this.items.get(i);
            videoPreviewHolder.getClass();
            Log.d("VideoPreviewHolder", "loadData: " + galleryItem);
            int trackIndex = 0;
            loadVideo:
            if (galleryItem instanceof GalleryVideoItem) {
                GalleryVideoItem galleryVideoItem = (GalleryVideoItem) galleryItem;
                GalleryMediaLoader.load(galleryVideoItem, videoPreviewHolder.previewImage);
                String title = galleryVideoItem.getTitle();
                videoPreviewHolder.durationText.setText(title);
                try {
                    videoPreviewHolder.videoPath = galleryVideoItem.path;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    int width;
                    int height;
                    try {
                        // The finally block releases the retriever even when a metadata read or
                        // parse fails, before the outer catch runs.
                        mediaMetadataRetriever.setDataSource(videoPreviewHolder.videoPath);
                        // The value kept in savedPosition is read back below as the rotation;
                        // Integer.parseInt throws if a key has no value, and that lands in the
                        // outer catch.
                        videoPreviewHolder.savedPosition = Integer.parseInt(mediaMetadataRetriever.extractMetadata(24));
                        width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(18));
                        height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(19));
                        frameRate = mediaMetadataRetriever.extractMetadata(25);
                    } finally {
                        mediaMetadataRetriever.release();
                    }
                    int rotation = videoPreviewHolder.savedPosition;
                    galleryVideoItem.rotation = rotation;
                    galleryVideoItem.width = width;
                    galleryVideoItem.height = height;
                    // A quarter turn swaps the displayed sides: a 1920 by 1080 video with rotation
                    // 90 gets videoWidth 1080 and videoHeight 1920.
                    if (rotation == 0 || rotation == 180) {
                        videoPreviewHolder.videoWidth = width;
                        videoPreviewHolder.videoHeight = height;
                    } else {
                        videoPreviewHolder.videoWidth = height;
                        videoPreviewHolder.videoHeight = width;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Leaving the labelled block skips all TextureView setup for this item, but
                    // the listeners below are still assigned.
                    break loadVideo;
                }
                try {
                    if (frameRate != null) {
                        Float.parseFloat(frameRate);
                    } else {
                        MediaExtractor mediaExtractor = new MediaExtractor();
                        mediaExtractor.setDataSource(videoPreviewHolder.videoPath);
                        while (trackIndex < mediaExtractor.getTrackCount()) {
                            MediaFormat trackFormat = mediaExtractor.getTrackFormat(trackIndex);
                            if (trackFormat != null && VideoPreviewHolder.SUPPORTED_CODECS.contains(trackFormat.getString("mime"))) {
                                try {
                                    trackFormat.getInteger("frame-rate");
                                    break;
                                } catch (Exception ignored) {
                                }
                            }
                            trackIndex++;
                        }
                        mediaExtractor.release();
                    }
                } catch (Exception ignored) {
                }
                TextureView textureView = videoPreviewHolder.textureView;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
                if (layoutParams != null) {
                    // The ratio is written as a width/height float string, e.g. 1080 / 1920 gives
                    // "0.5625", so the layout keeps the video's displayed proportions.
                    layoutParams.dimensionRatio = String.valueOf((float) videoPreviewHolder.videoWidth / videoPreviewHolder.videoHeight);
                    textureView.setLayoutParams(layoutParams);
                }
                textureView.setVisibility(View.VISIBLE);
                // The holder receives this texture's surface callbacks from here on.
                textureView.setSurfaceTextureListener(videoPreviewHolder);
            }
            // Both callbacks point back to this adapter and are set on every bind, including when
            // the item is not a video or its metadata could not be read.
            videoPreviewHolder.clickListener = this;
            videoPreviewHolder.longClickListener = this;
            return;
        }
        if (viewHolder instanceof PhotoPreviewHolder) {
            PhotoPreviewHolder photoPreviewHolder = (PhotoPreviewHolder) viewHolder;
            GalleryItem photoItem = (GalleryItem) this.items.get(i);
            photoPreviewHolder.getClass();
            // Only a GalleryPhotoItem reaches GalleryMediaLoader; any other item still gets the
            // callback below.
            if (photoItem instanceof GalleryPhotoItem) {
                GalleryMediaLoader.load(photoItem, photoPreviewHolder.previewView);
            }
            photoPreviewHolder.cb = this;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only view type 32 builds a video holder; every other type, including 17, falls through
        // to a photo holder.
        if (i == 32) {
            ArrayList supportedCodecs = VideoPreviewHolder.SUPPORTED_CODECS;
            return new VideoPreviewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery_video_preview, viewGroup, false));
        }
        int defaultType = PhotoPreviewHolder.DEFAULT_TYPE;
        return new PhotoPreviewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery_photo_preview, viewGroup, false));
    }
}
