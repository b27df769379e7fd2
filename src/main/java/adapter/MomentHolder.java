/*
 * Handles a tap on a moment tile. It maps the tapped position through the view's scroll layout
 * manager to a module id. That id then drives selection, module display and pattern visibility,
 * and a delayed task follows on the main thread.
 */
package adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.view.CameraMomentView;
import com.calvetec.hohempro.baselib.view.RoundImageView;
import logging.PlatformAdapter;

/**
 * 时刻模式 holder
 */
public final class MomentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final MomentAdapter adapter;
    public final RelativeLayout itemLayout;
    public final RoundImageView imageView;
    public final TextView titleText;

    public MomentHolder(MomentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        itemLayout = (RelativeLayout) view.findViewById(R.id.rl_moment_kid);
        imageView = (RoundImageView) view.findViewById(R.id.iv_show);
        titleText = (TextView) view.findViewById(R.id.tv_title);

        itemLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final MomentAdapter ad = adapter;
        // Taps are ignored until a moment view has been attached to the adapter.
        if (ad.momentView == null) {
            return;
        }

        // A negative position means the row is no longer bound, so the tap is dropped.
        final int adapterPosition = getAbsoluteAdapterPosition();
        if (adapterPosition < 0) {
            return;
        }

        final CameraMomentView observer = ad.momentView;
        // selectedPosition holds the raw position until the lookup maps it to the module index; it
        // keeps the raw position if the lookup throws.
        observer.selectedPosition = adapterPosition;

        try {
            // The id returned here replaces the raw position before showModule and
            // applyPatternVisibility run. Both calls depend on it.
            final int moduleId = observer.scrollLayoutManager.a(adapterPosition);
            observer.selectedPosition = moduleId;
            observer.showModule(moduleId);
            observer.patternType = observer.applyPatternVisibility(moduleId);
            PlatformAdapter.getInstance();
            // The follow-up runs 60 ms later on the main looper and receives the raw adapter
            // position.
            new Handler(Looper.getMainLooper())
                    .postDelayed(new com.google.android.material.datepicker.k(adapterPosition, 3, observer), 60L);
        } catch (Exception e) {
            PlatformAdapter.getInstance();
            e.toString();
        }
    }
}
