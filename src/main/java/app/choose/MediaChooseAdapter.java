/*
 * A RecyclerView adapter for a row of media choices; each item shows either a rounded thumbnail
 * or, when selected, an empty placeholder. Items are MediaItemEvent objects. For each position the
 * adapter also reads a Float duration in seconds from durations, an optional Integer from
 * cutCounts, and a PositionHolder from frameTimes whose value picks the video frame. Binding sizes
 * the views to 64 dp, loads images through Glide with center crop and rounded corners, sets the
 * duration and cut indicators, and attaches click and touch handlers that call back into this
 * adapter.
 */
package app.choose;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.view.AdapterBase;
import com.calvetec.hohempro.view.TagClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public final class MediaChooseAdapter extends RecyclerView.Adapter implements AdapterBase {
    /**
     * MediaItemEvent entries; their selected and showNextEmpty flags decide which views each row
     * shows.
     */
    public final ArrayList items;
    /**
     * PositionHolder entries, one per item; this holds the list passed as the constructor's third
     * argument.
     */
    public final ArrayList frameTimes;
    public final int layoutId;
    public final FragmentActivity activity;
    /**
     * Float seconds per position, read in onBindViewHolder. The constructor does not set it, so it
     * must hold one entry per item before the first bind.
     */
    public List durations;
    public boolean showDuration = true;
    public CompletionCallback listener;
    /**
     * Integer values compared against the duration in milliseconds; they are used only when this
     * list's size equals the size of durations.
     */
    public ArrayList cutCounts = new ArrayList<>();

    public final PositionListener selectionListener;

    /**
     * Returns the index of the first selected item, or -1 when no item is selected or the list is
     * empty.
     */
    public final int indexOfSelected() {
        int result = 0;

        while (result < items.size()) {
            if (((MediaItemEvent) items.get(result)).selected) {
                return result;
            }

            ++result;
        }

        return -1;
    }

    /**
     * Counts the items whose selected flag is false; an empty list gives 0.
     */
    public final int countUnselected() {
        int count = 0;

        for (int i = 0; i < items.size(); ++i) {
            if (!((MediaItemEvent) items.get(i)).selected) {
                ++count;
            }
        }

        return count;
    }

    /**
     * On API 29 and later, the sized ThumbnailUtils call is tried, with a fallback on IOException.
     * On earlier versions, video uses kind 1 (MINI_KIND) and ignores size, while images are
     * decoded in full, then scaled and center-cropped to size.
     */
    public final Bitmap createThumbnail(final boolean isVideo, final String path, final Size size) {
        Bitmap bitmap = null;

        int radius;

        if (isVideo) {
            if (Build.VERSION.SDK_INT >= 29) {
                try {
                    bitmap = ThumbnailUtils.createVideoThumbnail(new File(path), size, null);
                } catch (IOException e) {
                    bitmap = ThumbnailUtils.createVideoThumbnail(path, 1);
                }
            } else {
                bitmap = ThumbnailUtils.createVideoThumbnail(path, 1);
            }
        } else {

            if (Build.VERSION.SDK_INT >= 29) {

                try {
                    bitmap = ThumbnailUtils.createImageThumbnail(new File(path), size, null);

                } catch (IOException e) {
                    bitmap = ThumbnailUtils.createImageThumbnail(path, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
                }

            } else {
                bitmap = BitmapFactory.decodeFile(path);
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, size.getWidth(), size.getHeight());
            }
        }

        // When no source bitmap could be produced, the method returns null, and the caller passes
        // that null to Glide as the model.
        if (bitmap == null) {
            return null;
        }

        // A corner radius of 16 dp, converted to pixels.
        radius = UiAudioHelper.getInstance().dpToPxFloat(activity,16);


        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int i = radius;

        Bitmap drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        float scaleDensity = activity.getResources().getDisplayMetrics().density;
        float drawRadius = i;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        // The canvas starts fully transparent and the grey rounded rectangle marks the visible
        // area. SRC_IN then keeps bitmap pixels only where that rectangle is opaque, so the
        // corners stay transparent.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, drawRadius, drawRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);

        return drawBitmap;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ChooseViewHolder viewHolder = (ChooseViewHolder) holder;

        ImageView mediaView = viewHolder.mediaView;
        MediaItemEvent item = (MediaItemEvent) items.get(position);

        viewHolder.emptyView.setOnClickListener(new androidx.appcompat.app.l_2(this, position, item));

        View emptyView = viewHolder.emptyView;
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();

        UiAudioHelper.getInstance().getClass();
        // The placeholder, the next placeholder and the media view all get the same 64 dp square;
        // the two placeholders share one LayoutParams object.
        params.width = UiAudioHelper.dpToPxFloat(activity, 64);
        UiAudioHelper.getInstance().getClass();
        params.height = UiAudioHelper.dpToPxFloat(activity, 64);

        emptyView.setLayoutParams(params);

        if (viewHolder.nextEmptyView != null) {
            viewHolder.nextEmptyView.setLayoutParams(params);
        }

        ImageView mediaView1 = viewHolder.mediaView;
        ViewGroup.LayoutParams params1 = mediaView1.getLayoutParams();

        UiAudioHelper.getInstance().getClass();
        params1.width = UiAudioHelper.dpToPxFloat(activity, 64);
        UiAudioHelper.getInstance().getClass();
        params1.height = UiAudioHelper.dpToPxFloat(activity, 64);

        mediaView1.setLayoutParams(params1);

        // Reading durations here requires it to hold a Float at every position.
        float durationValue = (Float) durations.get(position);
        UiAudioHelper.getInstance().getClass();
        int radius = UiAudioHelper.dpToPxFloat(activity, 8);

        try {

            // The first load shows the item's path, with frame 0 as the default for videos. For
            // unselected items, a second load further down targets the same view, and Glide
            // cancels the earlier request for that target.
            RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius));

            Size size = new Size(mediaView.getWidth(), mediaView.getHeight());

            RequestOptions requestOptions1 = (new RequestOptions()).frame(0L);

            Context context = activity;

            Glide.with(context).setDefaultRequestOptions(requestOptions1).load(item.path).apply(requestOptions).into(mediaView);

            // Rows with a non-empty path get the rounded translucent black background.
            if (!item.path.isEmpty()) {
                viewHolder.relativeLayout.setBackground(context.getDrawable(com.calvetec.hohempro.baselib.R.drawable.bg_rectangle_round_trans_black));
            }
        } catch (Exception e) {
        }

        TextView durationView = viewHolder.durationView;

        // The duration is shown as seconds with an S suffix, for example 2.5 becomes 2.5S. A zero
        // or negative value, or showDuration set to false, leaves the view as it was previously
        // bound.
        if (durationValue > 0.0F && this.showDuration) {
            durationView.setText(String.valueOf(durationValue) + "S");
            durationView.setVisibility(View.VISIBLE);
            durationView.setTextColor(activity.getColor(com.calvetec.hohempro.baselib.R.color.white));
        }

        // The cut indicator appears only when the cut value exceeds the duration in milliseconds.
        // Example: a duration of 2.5 gives 2500, so a cut value of 3000 shows the indicator and
        // 2000 hides it.
        if (cutCounts != null && cutCounts.size() == this.durations.size()) {

            int cutValue = (Integer) this.cutCounts.get(position);
            Float f = (Float) this.durations.get(position);

            int duration = (int) (1000F * f);

            ImageView cutView = viewHolder.cutView;

            if (cutValue > 0 && cutValue > duration) {
                cutView.setVisibility(View.VISIBLE);
            } else {
                cutView.setVisibility(View.GONE);
            }
        }

        // showNextEmpty picks which placeholder is shown; the constructor sets it on item 0 only.
        if (item.showNextEmpty) {
            emptyView.setVisibility(View.GONE);
            if (viewHolder.nextEmptyView != null) {
                viewHolder.nextEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            if (viewHolder.nextEmptyView != null) {
                viewHolder.nextEmptyView.setVisibility(View.GONE);
            }
        }

        // Selection overrides the step above. A selected item hides the media view and shows
        // emptyView; an unselected one hides emptyView and shows the media and duration views.
        // nextEmptyView keeps the state set just before.
        if (item.selected) {
            mediaView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            durationView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.VISIBLE);

            try {
                // The PositionHolder value is treated as seconds and multiplied by 1000 twice to
                // get microseconds for Glide's frame option; for example, 3 gives 3,000,000. The
                // product is an int, so it stays exact only up to 2147 seconds.
                int current = ((PositionHolder) this.frameTimes.get(position)).position;
                int timeMs = current * 1000;
                int timeUs = timeMs * 1000;

                RequestOptions requestOptions = (new RequestOptions())
                        .frame((long) timeUs)
                        .transform(new CenterCrop(), new RoundedCorners(radius));

                Size size = new Size(params1.width, params1.height);


                    // Loads the rounded bitmap into the media view; createThumbnail builds it at
                    // the 64 dp size and runs synchronously during binding.
                    Glide.with(activity).load(createThumbnail(item.isVideo, item.path, size)).apply(requestOptions).into(mediaView);

            } catch (Exception e) {
            }

            // Click and touch handlers are set only on unselected rows; a selected row keeps
            // whatever handlers its reused view already had.
            mediaView.setOnClickListener(new TagClickListener(this, position, item));
            mediaView.setOnTouchListener(new CutoutHelper(this, viewHolder, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated without attaching it, because RecyclerView adds the view to the
        // parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);

        ChooseViewHolder viewHolder = new ChooseViewHolder(itemView);

        View mediaView = itemView.findViewById(com.calvetec.hohempro.baselib.R.id.item_choose_media);
        viewHolder.mediaView = (ImageView) mediaView;
        viewHolder.cutView = (ImageView) itemView.findViewById(com.calvetec.hohempro.baselib.R.id.item_choose_cut2);
        viewHolder.durationView = (TextView) itemView.findViewById(com.calvetec.hohempro.baselib.R.id.item_choose_duration);
        viewHolder.relativeLayout = (RelativeLayout) itemView.findViewById(com.calvetec.hohempro.baselib.R.id.item_choose_relative);
        viewHolder.emptyView = itemView.findViewById(com.calvetec.hohempro.baselib.R.id.item_choose_empty);
        viewHolder.nextEmptyView = itemView.findViewById(com.calvetec.hohempro.baselib.R.id.item_choose_next_empty);

        return (RecyclerView.ViewHolder) viewHolder;
    }


    public MediaChooseAdapter(int layoutId, ArrayList items, ArrayList durations, FragmentActivity activity, PositionListener callback) {

        this.layoutId = layoutId;
        this.items = items;
        this.frameTimes = durations;
        this.activity = activity;
        this.selectionListener = callback;

        // Only item 0 is flagged, so its row shows nextEmptyView whether or not it is selected; an
        // empty list is left unchanged.
        if (items.size() > 0) {
            ((MediaItemEvent) items.get(0)).showNextEmpty = true;
        }
    }


}
