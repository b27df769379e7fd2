/*
 * Handles a tap on one noise reduction level row. The tap reaches the mic panel through the
 * adapter's dispatcher, then its MicItemView and listener. It copies the level name into every
 * noise reduction entry of the panel and marks only the tapped level as checked. It also stores
 * the index, passes it to MicManager and refreshes both lists.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackDispatcher;
import app.core.MicManager;
import app.media.MultiTypeHolder;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MicInfo;
import com.velronor.moudle.camera.bean.MicItemLevel;
import com.velronor.moudle.camera.bean.MicType;
import com.velronor.moudle.camera.view.CameraLensMarker;
import com.velronor.moudle.camera.view.MicItemView;
import com.velronor.moudle.camera.view.MicView;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

import java.util.ArrayList;

/**
 * 麦克风切换item
 */
public final class MicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final MicItemAdapter adapter;
    public final RelativeLayout titleLayout;
    public final TextView levelText;
    public final ImageView checkedIcon;

    public MicItemHolder(MicItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_main_title);
        levelText = (TextView) view.findViewById(R.id.tv_level);
        checkedIcon = (ImageView) view.findViewById(R.id.iv_checked);

        titleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {

        final int val = v.getId();
        final int position = getAdapterPosition();
        // Returns for taps on other views, and for a position below zero, which RecyclerView
        // reports while the row is being removed or laid out again.
        if ((val != R.id.rl_main_title) || position < 0) {
            return;
        }

        final CallbackDispatcher micView = adapter.micView;
        // The same position indexes adapter.levels here and itemView.items below, so both lists
        // must have the same order and size.
        final String value = ((MicItemLevel) adapter.levels.get(position)).getLevelName();
        final MicItemView itemView = (MicItemView) micView.target;
        final CameraLensMarker listener = itemView.listener;
        if (listener != null) {
            // apply the chosen level to the noise reduction entries of the mic panel
            final MicView panel = (MicView) ((MultiTypeHolder) listener).value;
            final ArrayList infos = panel.micItems;
            // Every entry of type NOISE_REDUCTION gets the name, not only the first one.
            for (int i = 0; i < infos.size(); i++) {
                if (((MicInfo) infos.get(i)).getType() == MicType.NOISE_REDUCTION) {
                    ((MicInfo) infos.get(i)).setLevelName(value);
                }
            }
            panel.micAdapter.notifyDataSetChanged();
        }

        // All levels are cleared before the tapped one is set, so exactly one level stays checked.
        final ArrayList levels = itemView.items;
        for (int i = 0; i < levels.size(); i++) {
            ((MicItemLevel) levels.get(i)).setChecked(false);
        }
        ((MicItemLevel) levels.get(position)).setChecked(true);
        // The index is stored rather than the name. If the level list is reordered, the stored
        // value will point at a different level.
        PreferencesUtils.putIntPref(itemView.context, position, "NOISE_REDUCTION_INDEX");
        PlatformAdapter.getInstance();
        // The engine receives the same index that was stored above, so both stay in step.
        MicManager.instance.setLevel(position);
        itemView.typeAdapter.notifyDataSetChanged();
    }
}
