/*
 * Holder that looks up the video row's cover, title, details, root, blurred backdrop and play area
 * once, when it is built. The adapter can then bind each row without searching the view tree
 * again.
 */
package app.quavafen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public final ImageView cover;

    public final TextView title;

    public final TextView details;

    public final RelativeLayout rootLayout;

    public final ImageView burlImage;

    public final RelativeLayout playLayout;

    public VideoViewHolder(View itemView) {
        super(itemView);
        // Each ID must exist in the inflated layout. A missing one leaves that field null, and the
        // adapter fails when it uses it.
        cover = itemView.findViewById(R.id.iv_video);
        title = itemView.findViewById(R.id.tv_title);
        details = itemView.findViewById(R.id.tv_details);
        rootLayout = itemView.findViewById(R.id.rl_main);
        burlImage = itemView.findViewById(R.id.iv_burl);
        playLayout = itemView.findViewById(R.id.rl_play);
    }
}
