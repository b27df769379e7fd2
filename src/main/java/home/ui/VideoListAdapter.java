package home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.ProductInfoEntity;

import java.util.List;

import app.ui.DialogDismissListener;

/** Vertical list of a product's videos (ProductInfoEntity rows); a tap plays the video. The list is shared with its owner. */
public class VideoListAdapter extends RecyclerView.Adapter {
    public final List videos;

    public VideoListAdapter(List videos) {
        this.videos = videos;
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductItemHolder holder = (ProductItemHolder) viewHolder;
        ProductInfoEntity video = (ProductInfoEntity) videos.get(position);
        holder.titleText.setText(video.getTitle());
        DialogDismissListener.loadImage(holder.coverImage, video.getCover(), position);
        holder.root.setOnClickListener(new ProductVideoClickListener(holder.itemView.getContext(), video));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_pro2, parent, false);
        ProductItemHolder holder = new ProductItemHolder(view);
        holder.root = (RelativeLayout) view.findViewById(R.id.rl_main);
        holder.coverImage = (ImageView) view.findViewById(R.id.imageView);
        holder.titleText = (TextView) view.findViewById(R.id.tv_title);
        return holder;
    }
}
