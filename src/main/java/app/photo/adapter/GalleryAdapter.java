/*
 * Drives a gallery RecyclerView whose list mixes String header rows with GalleryItem photos and
 * videos, and maps each row to a timestamp, photo or video holder. Bound holders send taps and
 * long presses back here. onItemClick and onItemLongClick either run the limited-selection check
 * in checkAndSelect, or flip the item's selected flag and push the change to the attached
 * GalleryFragment's badge, garbage bar and selection list. When not in selection mode, a plain tap
 * opens GalleryPreviewActivity with only the media items. The mode, selectionMode, maxSelect,
 * limits and config fields decide whether a tap selects.
 */
package app.photo.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.bean.GalleryVideoItem;
import com.velronor.moudle.photo.ui.GalleryPreviewActivity;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import app.callback.MultiCallback;
import app.choose.MediaChooseAdapter;
import app.gallery.GalleryFragment;
import app.media2.CollectionUtils;
import app.media2.GalleryMediaLoader;
import photo.gallery.PhotoViewHolder;
import photo.gallery.TimestampHolder;
import photo.gallery.VideoItemHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * NORMAL_MODE and SINGLE_MODE follow selectionMode through setSelectionMode. CUSTOM_LIMIT_MODE
     * stays set and routes clicks through checkAndSelect, which applies duration and count limits.
     */
    private static final int NORMAL_MODE = 0;
    private static final int SINGLE_MODE = 1;
    private static final int CUSTOM_LIMIT_MODE = 2;

    /**
     * View types returned by getItemViewType. A null or out-of-range row gets 0, which
     * onCreateViewHolder turns into a timestamp holder.
     */
    private static final int TIMESTAMP_ITEM = 1;
    private static final int VIDEO_ITEM = 2;
    private static final int IMAGE_ITEM = 3;

    /**
     * The fragments told about a tap or a long press. Either may be null, and then only the
     * adapter's own state changes.
     */
    public GalleryFragment clickFragment, longClickFragment;
    /**
     * The caller's list itself, not a copy. String entries are header rows and GalleryItem entries
     * are media; holder positions index straight into it.
     */
    public final LinkedList items;
    public boolean selectionMode = false;
    /**
     * maxSelect defaults to Integer.MAX_VALUE, so with no limit set the count checks never block.
     */
    public int mode = NORMAL_MODE, maxSelect = Integer.MAX_VALUE;
    public MediaChooseAdapter config;
    public MultiCallback limitListener;
    /**
     * Float durations in seconds, indexed by config.indexOfSelected(). isTooLong multiplies them
     * by 1000 to compare with milliseconds.
     */
    public List limits;

    public GalleryAdapter(final LinkedList linkedList) {
        this.items = linkedList;
    }

    /**
     * Custom-limit selection. Header rows are ignored, and nothing happens unless
     * config.countUnselected() is below maxSelect. A video under the duration limit is then
     * rejected through limitListener.showDurationTooShort. Anything else, a long enough video or
     * any non-video, goes to replaceSelectedItem on the fragment that limitListener targets.
     */
    public final void checkAndSelect(final int n) {
        final Object object = this.items.get(n);
        if (object instanceof GalleryItem) {
            final int indexOfSelected = this.config.indexOfSelected();
            final GalleryItem galleryItem = (GalleryItem) object;
            if (this.config.countUnselected() < this.maxSelect) {
                final boolean videoFile = MediaFileUtils.isVideoFile(galleryItem.path);
                // Example: a 3.0 limit means 3000 ms, so a 2500 ms video is not too long; with a
                // listener set it shows 3.0 and returns, and with none it does nothing. The else
                // branch casts, so it needs limitListener non-null with a GalleryFragment target.
                if (!isTooLong(galleryItem, indexOfSelected) && videoFile) {
                    MultiCallback multiCallback;
                    if ((multiCallback = this.limitListener) != null) {
                        multiCallback.showDurationTooShort((Float) this.limits.get(indexOfSelected));
                        return;
                    }
                } else {
                    ((GalleryFragment) this.limitListener.target).replaceSelectedItem(n, videoFile);
                }
            }
        }
    }

    /**
     * Walks the whole list, skips header strings and counts media items whose selected flag is
     * set. An empty list gives 0.
     */
    public final int countSelected() {
        final Iterator<Object> iterator = this.items.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (next instanceof GalleryItem && ((GalleryItem) next).selected) {
                ++n;
            }
        }
        return n;
    }

    /**
     * True once the file's duration in milliseconds is at least limits[n] seconds times 1000. With
     * a 3.0 limit, 3000 ms gives true and 2999 ms gives false. limits must hold a Float at index
     * n.
     */
    public final boolean isTooLong(final GalleryItem galleryItem, final int n) {
        return MediaFileUtils.getVideoDurationMs(galleryItem.path) >= (Float) this.limits.get(n) * 1000.0f;
    }

    /**
     * Always returns true so the long press is consumed, even for position -1, which RecyclerView
     * reports as NO_POSITION for an unbound holder.
     */
    public final boolean onItemLongClick(final RecyclerView.ViewHolder viewHolder, final View view, final int n) {
        if (n == -1) {
            return true;
        }
        final boolean b = this.mode == CUSTOM_LIMIT_MODE;
        if (b) {
            this.checkAndSelect(n);
        } else {
            // Flipping selectionMode also sets mode to SINGLE_MODE or NORMAL_MODE, and leaving
            // clears every selected flag. toggleSelection therefore acts only when selection mode
            // has just been entered.
            this.setSelectionMode(!this.selectionMode);
            this.toggleSelection(n);
            this.notifyItemChanged(n);
            final GalleryFragment longClickFragment = this.longClickFragment;
            if (longClickFragment != null) {
                // Entering selection mode: refresh the badge, show the garbage bar, set the
                // pressed holder's check from the item's new flag, record the item through
                // replaceSelectedItem, then refresh the badge again.
                if (longClickFragment.galleryAdapter.selectionMode) {
                    longClickFragment.updateBadgeCount();
                    final View garbageBar = longClickFragment.garbageBar;
                    if (garbageBar != null) {
                        garbageBar.setVisibility(View.VISIBLE);
                    }
                    if (viewHolder instanceof VideoItemHolder) {
                        final VideoItemHolder videoItemHolder = (VideoItemHolder) viewHolder;
                        final GalleryItem galleryItem = (GalleryItem) longClickFragment.galleryAdapter.items.get(n);
                        videoItemHolder.setSelectionMode(galleryItem.selected);
                    } else if (viewHolder instanceof PhotoViewHolder) {
                        final PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
                        final GalleryItem galleryItem2 = (GalleryItem) longClickFragment.galleryAdapter.items.get(n);
                        photoViewHolder.setChecked(galleryItem2.selected);
                    }
                    longClickFragment.replaceSelectedItem(n, true);
                    longClickFragment.updateBadgeCount();
                } else {
                    // Leaving selection mode: hide the bar and rebind every row so all check marks
                    // drop, since setSelectionMode has already cleared the flags.
                    longClickFragment.hideGarbageBar();
                    longClickFragment.galleryAdapter.notifyDataSetChanged();
                }
            }
        }
        return true;
    }

    /**
     * In custom-limit mode the tap goes to checkAndSelect. Otherwise the row is toggled and
     * rebound, and then either the fragment's selection is synced (selection mode) or the preview
     * opens (browsing).
     */
    public final void onItemClick(final RecyclerView.ViewHolder viewHolder, final View view, final int n) {
        if (n == -1) {
            return;
        }
        final boolean b = this.mode == CUSTOM_LIMIT_MODE;
        if (b) {
            this.checkAndSelect(n);
        } else {
            this.toggleSelection(n);
            this.notifyItemChanged(n);
            final GalleryFragment clickFragment = this.clickFragment;
            if (clickFragment != null) {
                boolean noPosition;
                if (n == -1) {
                    noPosition = true;
                } else {
                    noPosition = false;
                }
                if (!noPosition) {
                    final GalleryAdapter galleryAdapter = clickFragment.galleryAdapter;
                    if (galleryAdapter.selectionMode) {
                        final boolean isVideo = viewHolder instanceof VideoItemHolder;
                        final LinkedList list = galleryAdapter.items;
                        if (isVideo) {
                            final VideoItemHolder videoItemHolder = (VideoItemHolder) viewHolder;
                            final GalleryItem galleryItem = (GalleryItem) list.get(n);
                            videoItemHolder.setSelectionMode(galleryItem.selected);
                            if (clickFragment.galleryAdapter.selectionMode) {
                                // A newly selected item is added through replaceSelectedItem and a
                                // deselected one removed with clearItemAt. The badge is refreshed
                                // either way.
                                if (galleryItem.selected) {
                                    clickFragment.replaceSelectedItem(n, true);
                                } else {
                                    clickFragment.clearItemAt(n);
                                }
                                clickFragment.updateBadgeCount();
                            }
                        } else if (viewHolder instanceof PhotoViewHolder) {
                            final PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
                            final GalleryItem galleryItem2 = (GalleryItem) list.get(n);
                            photoViewHolder.setChecked(galleryItem2.selected);
                            if (clickFragment.galleryAdapter.selectionMode) {
                                if (galleryItem2.selected) {
                                    clickFragment.replaceSelectedItem(n, true);
                                } else {
                                    clickFragment.clearItemAt(n);
                                }
                                clickFragment.updateBadgeCount();
                            }
                        }
                    } else {
                        // Builds the preview list from adapterItems with header strings dropped
                        // and records the clicked item's index in that filtered list. Example:
                        // [h1, A, B, h2, C] with n = 4 picks C, list2 becomes [A, B, C] and size
                        // is 2.
                        final ArrayList<GalleryItem> list2 = new ArrayList<GalleryItem>();
                        final LinkedList collection = clickFragment.adapterItems;
                        if (!collection.isEmpty()) {
                            // n is this adapter's position but indexes adapterItems, so the two
                            // lists must line up. A String at n fails the cast.
                            final GalleryItem galleryItem3 = (GalleryItem) collection.get(n);
                            int size = 0;
                            for (int i = 0; i < collection.size(); ++i) {
                                final Object value = collection.get(i);
                                if (value instanceof GalleryItem) {
                                    if (value.equals(galleryItem3)) {
                                        // Read before the add, so it is the item's index within
                                        // list2. If several items are equal, the last match wins.
                                        size = list2.size();
                                    }
                                    list2.add((GalleryItem) value);
                                }
                            }
                            if (list2.size() == 0) {
                                Log.e("GalleryFragment", "onItemClick: init list failed!");
                            } else {
                                // The list travels through a shared static field, not the intent.
                                // Only the start index goes in the extra named current.
                                CollectionUtils.INSTANCE.items = list2;
                                final Intent intent = new Intent(clickFragment.getContext(), GalleryPreviewActivity.class);
                                intent.putExtra("current", size);
                                // A detached fragment starts nothing, but items has already
                                // been replaced.
                                if (clickFragment.getActivity() != null) {
                                    clickFragment.getActivity().startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Flips one item's selected flag, and only in selection mode and only for media rows.
     * SINGLE_MODE flips it every time and NORMAL_MODE changes nothing. CUSTOM_LIMIT_MODE flips it
     * only while fewer than maxSelect items are selected and the video meets its limit, so at the
     * cap even a deselect is blocked.
     */
    public final void toggleSelection(final int n) {
        if (this.selectionMode) {
            final LinkedList items = this.items;
            final Object value = items.get(n);
            if (value instanceof GalleryItem) {
                final GalleryItem galleryItem = (GalleryItem) value;
                final int mode = this.mode;
                if (mode == SINGLE_MODE) {
                    galleryItem.selected ^= true;
                } else if (mode == CUSTOM_LIMIT_MODE) {
                    final int indexOfSelected = this.config.indexOfSelected();
                    final Iterator<Object> iterator = items.iterator();
                    int n2 = 0;
                    while (iterator.hasNext()) {
                        final Object next = iterator.next();
                        if (next instanceof GalleryItem && ((GalleryItem) next).selected) {
                            ++n2;
                        }
                    }
                    if (n2 < this.maxSelect) {
                        // Under the limit, the listener is told the limit instead of the flag
                        // flipping. Example: a 5.0 limit and a 4200 ms clip show 5.0.
                        if (!this.isTooLong(galleryItem, indexOfSelected)) {
                            final MultiCallback limitListener = this.limitListener;
                            if (limitListener != null) {
                                limitListener.showDurationTooShort((Float) this.limits.get(indexOfSelected));
                            }
                        } else {
                            galleryItem.selected ^= true;
                        }
                    }
                }
            }
        }
    }

    /**
     * CUSTOM_LIMIT_MODE survives any call; the other modes become SINGLE_MODE on entry and
     * NORMAL_MODE on exit. Leaving clears every selected flag but notifies nothing, so rows keep
     * their old checks until they are rebound.
     */
    public final void setSelectionMode(final boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (this.mode != CUSTOM_LIMIT_MODE) {
            if (selectionMode) {
                this.mode = SINGLE_MODE;
            } else {
                this.mode = NORMAL_MODE;
            }
        }
        if (!selectionMode) {
            for (final Object next : this.items) {
                if (next instanceof GalleryItem) {
                    ((GalleryItem) next).selected = false;
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * A media item with mediaType 17 is a photo and any other media item is a video. Header
     * strings get the timestamp type.
     */
    @Override
    public final int getItemViewType(final int n) {
        final LinkedList items = this.items;
        if (n < items.size()) {
            final Object value = items.get(n);
            if (value != null) {
                if (value instanceof String) {
                    return TIMESTAMP_ITEM;
                }
                if (value instanceof GalleryItem) {
                    if (((GalleryItem) value).mediaType == 17) {
                        return IMAGE_ITEM;
                    }
                    return VIDEO_ITEM;
                }
            }
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final boolean b = viewHolder instanceof VideoItemHolder;
        final LinkedList items = this.items;
        if (b) {
            final GalleryItem galleryItem = (GalleryItem) items.get(n);
            // Every media item whose mediaType is not 17 must be a GalleryVideoItem, or this cast
            // throws.
            final GalleryVideoItem milliseconds = (GalleryVideoItem) galleryItem;
            final VideoItemHolder videoItemHolder = (VideoItemHolder) viewHolder;
            final GalleryVideoItem milliseconds2 = (GalleryVideoItem) galleryItem;
            final TextView duration_view = videoItemHolder.durationView;
            if (duration_view != null) {
                duration_view.setText((CharSequence) milliseconds2.getDurationText());
            }
            GalleryMediaLoader.loadThumbnail(galleryItem, videoItemHolder.previewView);
            // The adapter itself takes the holder's taps and long presses, which feed onItemClick
            // and onItemLongClick.
            videoItemHolder.clickListener = this;
            videoItemHolder.longClickListener = this;
            // Custom-limit mode shows an orientation badge: orientation 0 or 180 with width at
            // least height counts as landscape. Example: 1920x1080 at 0 is landscape, while the
            // same clip at 90 is portrait without the size being checked.
            if (this.mode == CUSTOM_LIMIT_MODE) {
                final int g = milliseconds.orientation;
                boolean selectable2 = false;
                // landscape when not rotated sideways and at least as wide as high
                boolean notSideways = g == 0 || g == 180;
                if (notSideways) {
                    selectable2 = (milliseconds.width >= milliseconds.height);
                }
                // The icon is swapped only when the holder's flag changes, so a recycled holder
                // keeps its icon for a row with the same orientation.
                if (videoItemHolder.selectable != selectable2) {
                    videoItemHolder.selectable = selectable2;
                    final ImageView rotation_view = videoItemHolder.rotationView;
                    if (selectable2) {
                        rotation_view.setImageResource(R.mipmap.ic_gallery_video_landscape);
                    } else {
                        rotation_view.setImageResource(R.mipmap.ic_gallery_video_portrait);
                    }
                }
                videoItemHolder.rotationView.setVisibility(View.VISIBLE);
            } else {
                videoItemHolder.rotationView.setVisibility(View.GONE);
            }
            if (this.selectionMode) {
                videoItemHolder.setSelectionMode(galleryItem.selected);
            } else {
                videoItemHolder.setSelectionMode(false);
            }
        } else if (viewHolder instanceof PhotoViewHolder) {
            final GalleryItem galleryItem2 = (GalleryItem) items.get(n);
            final PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            GalleryMediaLoader.loadThumbnail(galleryItem2, photoViewHolder.previewImage);
            photoViewHolder.clickListener = this;
            photoViewHolder.longClickListener = this;
            if (this.selectionMode) {
                photoViewHolder.setChecked(galleryItem2.selected);
            } else {
                photoViewHolder.setChecked(false);
            }
        } else if (viewHolder instanceof TimestampHolder) {
            // Header rows show the raw string. A null entry leaves the recycled text as it was.
            final TimestampHolder timestampHolder = (TimestampHolder) viewHolder;
            final String s = (String) items.get(n);
            if (s != null) {
                final TextView timestampView = timestampHolder.timestampView;
                if (timestampView != null) {
                    timestampView.setText(s);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Any type other than video or image, including 0, inflates a timestamp row.
        if (n == VIDEO_ITEM) {
            return new VideoItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery_video, viewGroup, false));
        }
        if (n == IMAGE_ITEM) {
            return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery_picture, viewGroup, false));
        }
        return new TimestampHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery_timestamp, viewGroup, false));
    }
}
