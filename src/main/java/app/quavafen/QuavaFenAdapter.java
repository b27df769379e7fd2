/*
 * Binds course video entries to rows with a 16:9 cover, a title, a blurred backdrop and a play
 * button. For the backdrop, each row starts a Glide bitmap load into a VideoThumbTarget, which
 * blurs the image. A VideoClickListener opens the player screen for that row's entry.
 */
package app.quavafen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.bumptech.glide.Glide;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.entity.v2.CourseOperationInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import app.ui.DialogDismissListener;
import app.util2.ValueUtils;

public final class QuavaFenAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    /**
     * Must be set before the list is shown, because getItemCount and onBindViewHolder read it
     * directly.
     */
    public ArrayList<CourseOperationInfo.ListsBeanGroup.ListsBean> items;

    /**
     * Remembers the most recent Glide target for each holder. Weak keys let an entry go once its
     * holder is no longer referenced.
     */
    private final Map<VideoViewHolder, VideoThumbTarget> thumbTargets = new WeakHashMap<>();

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ValueUtils.inflateView(parent, R.layout.item_teach_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        CourseOperationInfo.ListsBeanGroup.ListsBean item = items.get(position);
        holder.details.setText("");
        String title = item.title;
        holder.title.setText(title);

        ViewGroup.LayoutParams layoutParams = holder.cover.getLayoutParams();
        // Cover width is the screen width minus 32dp of margin, and height keeps 16:9 with integer
        // division. Example: a 1080px screen at density 3 gives 1080 − 96 = 984 wide and 984·9/16
        // = 553 high.
        layoutParams.width = UiAudioHelper.getInstance().getScreenWidth(context) - UiAudioHelper.getInstance().dpToPxFloat(context, 32);
        layoutParams.height = layoutParams.width * 9 / 16;
        holder.cover.setLayoutParams(layoutParams);

        DialogDismissListener.getInstance().loadImage(holder.cover, item.cover, position);

        holder.rootLayout.setOutlineProvider(new com.calvetec.hohempro.view.RoundedOutlineProvider(0));
        holder.rootLayout.setClipToOutline(true);
        // Holders are recycled, so any earlier load for this holder is cleared first. Otherwise a
        // slow load for a previous row could put its blur over this row.
        VideoThumbTarget previousTarget = thumbTargets.get(holder);
        if (previousTarget != null) {
            Glide.with(context).clear(previousTarget);
        }
        VideoThumbTarget thumbTarget = new VideoThumbTarget(context, holder);
        thumbTargets.put(holder, thumbTarget);
        Glide.with(context)
                .asBitmap()
                .load(item.cover)
                .into(thumbTarget);

        // A new listener on each bind makes the click open the entry now shown, not the one this
        // holder showed before.
        VideoClickListener listener = new VideoClickListener(context, item);
        holder.playLayout.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
