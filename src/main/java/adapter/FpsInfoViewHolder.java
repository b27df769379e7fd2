/*
 * Holds one frame-rate row and turns a tap on it into a selection on the adapter's
 * ResolutionFpsView. It makes the tapped FpsInfo the view's selected entry, stores its rate in
 * reserved and tells screenPhoneListener, passing false as the first argument.
 * ScreenPhoneViewHolder reads reserved back when the resolution changes.
 */
package adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.FpsInfo;
import com.velronor.moudle.camera.view.ResolutionFpsView;

public final class FpsInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public final FpsInfoAdapter adapter;
    public final View background;
    public final TextView title;

    public FpsInfoViewHolder(FpsInfoAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        RelativeLayout phoneLayout = itemView.findViewById(R.id.rl_screen_phone);
        background = itemView.findViewById(R.id.view);
        title = itemView.findViewById(R.id.tv_title);

        // Only the row layout gets this listener, which is why onClick checks for that id.
        phoneLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.rl_screen_phone) {
            // getAdapterPosition returns -1 while the row is being removed or an update is
            // pending. The check below skips that case.
            int position = getAdapterPosition();
            a4_2.L("FpsInfoAdapter", "onClick: position fps = " + position);
            if (position >= 0) {
                ResolutionFpsView fpsView = adapter.fpsView;
                FpsInfo info = adapter.items.get(position);
                a4_2.n("ResolutionFpsView", "getFpsInfo: E fpsInfo = " + info + "; index = " + position);
                fpsView.selectedFpsInfo = info;
                fpsView.reserved = info.getFps();
                a4_2.n("ResolutionFpsView",
                        "getFpsInfo: currentPhoneSizeInfo = " + fpsView.selectedResolutionInfo + "; currentFpsInfo = " + fpsView.selectedFpsInfo);
                // The FpsInfo passed here comes from fpsView.fpsInfoList at the same position, not
                // from adapter.items, so the two lists must match in order and size.
                fpsView.screenPhoneListener.onModeSelected(false, fpsView.selectedResolutionInfo, fpsView.fpsInfoList.get(position));
                a4_2.n("ResolutionFpsView", "getFpsInfo: X");
            }
        }
    }
}
