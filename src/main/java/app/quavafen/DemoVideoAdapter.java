/*
 * Demo list adapter that always reports 50 rows and inflates one demo video layout for each.
 * Binding only reads the row's context and puts nothing into the view.
 */
package app.quavafen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.view.PubBootVideoRelayout;

import app.util2.ValueUtils;

public final class DemoVideoAdapter extends RecyclerView.Adapter<DemoViewHolder> {

    @Override
    public DemoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ValueUtils.inflateView(parent, R.layout.item_demo_video_01, parent, false);
        DemoViewHolder viewHolder = new DemoViewHolder(view);

        // The player view is looked up once, when the row is created, and is not kept in the
        // holder.
        PubBootVideoRelayout playView = view.findViewById(R.id.pubBootVideoRelayout);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DemoViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
    }

    @Override
    public int getItemCount() {
        // Fixed count: the list shows 50 rows whatever data exists.
        return 50;
    }
}
