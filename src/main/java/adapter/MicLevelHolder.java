/*
 * Handles a tap on a level button. It follows the adapter's micView target to the owning
 * MicAdapter and its MicView. In that panel's levelItems it checks only the tapped position, then
 * passes the index to MicManager and redraws one row.
 */
package adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.MicManager;
import app.camera.callback.PermissionHelper;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MicItemLevel;
import com.velronor.moudle.camera.view.MicView;
import logging.PlatformAdapter;

import java.util.ArrayList;

/**
 * 麦克风等级 holder
 */
public final class MicLevelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final MicLevelAdapter adapter;
    public final RelativeLayout titleLayout;
    public final TextView levelText;

    public MicLevelHolder(MicLevelAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_main_title);
        levelText = (TextView) view.findViewById(R.id.tv_level);

        titleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {

        final int val = v.getId();
        final int position = getAdapterPosition();
        if (val != R.id.rl_main_title || position < 0) {
            return;
        }

        final PermissionHelper micView = adapter.micView;
        final MicItemLevel itemLevel = (MicItemLevel) adapter.levels.get(position);
        itemLevel.getClass();
        // The tap is dropped quietly if the panel or its adapter is not attached yet.
        final MicView tmp = ((MicAdapter) micView.target).micView;
        if (tmp == null) {
            return;
        }

        final MicAdapter adapter = tmp.micAdapter;
        if (adapter == null) {
            return;
        }

        // The tap position indexes this list, not this adapter's own levels, so both lists must
        // have the same order and size.
        final ArrayList levelItems = adapter.levelItems;

        PlatformAdapter.getInstance();

        for (int i = 0; i < levelItems.size(); i++) {
            final MicItemLevel tmpItem = (MicItemLevel) levelItems.get(i);
            tmpItem.setChecked(false);
        }

        final MicItemLevel item = (MicItemLevel) levelItems.get(position);
        item.setChecked(true);

        MicManager.instance.setLevel(position);

        final MicAdapter updated = tmp.micAdapter;
        updated.levelItems = levelItems;
        // Only position 3 of the panel adapter is redrawn. Other rows that show the level are not
        // refreshed here.
        updated.notifyItemChanged(3);
    }
}
