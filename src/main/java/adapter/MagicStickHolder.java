/*
 * Holds the views of one magic-stick row and forwards its clicks. The constructor looks up the
 * image, name and selection-state views and registers the holder as the row's click listener.
 * onClick passes the type last bound by MagicStickAdapter to that adapter's layout field, cast to
 * MagicStickListener.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MagicStickInfo;

import logging.PlatformAdapter;

public final class MagicStickHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView image;
    public final TextView name;
    public final View selectState;

    /**
     * Set by MagicStickAdapter on each bind and null before the first one, so a click before
     * binding reports null.
     */
    public MagicStickInfo.Type type;
    public final MagicStickAdapter adapter;

    public MagicStickHolder(MagicStickAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        RelativeLayout main = itemView.findViewById(R.id.ims_rl_main);
        image = itemView.findViewById(R.id.ims_iv_effect);
        name = itemView.findViewById(R.id.ims_tv_effect_name);
        selectState = itemView.findViewById(R.id.ims_v_select_state);

        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        PlatformAdapter.getInstance();
        // the adapter's layout doubles as the selection listener
        ((MagicStickListener) adapter.layout).onMagicStickTypeChanged(type);
    }
}
