/*
 * Holds one resolution row. On a tap it makes the row's ResolutionInfo the selected resolution of
 * the adapter's ResolutionFpsView. It then picks a frame rate the new resolution offers and tells
 * screenPhoneListener, passing true as the first argument. It keeps the remembered rate
 * (reserved), or else the current rate, when the new list has it; otherwise it falls back to 30
 * fps, then to the list's first entry. FpsInfoViewHolder also writes selectedFpsInfo and reserved.
 */
package adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.FpsInfo;
import com.velronor.moudle.camera.bean.ResolutionInfo;
import com.velronor.moudle.camera.view.ResolutionFpsView;

import diagnostics.BooleanLogger;

import java.util.ArrayList;

public final class ScreenPhoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public final ScreenPhoneAdapter adapter;
    public final RelativeLayout phoneLayout;
    public final View background;
    public final TextView title;

    public ScreenPhoneViewHolder(ScreenPhoneAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        phoneLayout = itemView.findViewById(R.id.rl_screen_phone);
        background = itemView.findViewById(R.id.view);
        title = itemView.findViewById(R.id.tv_title);

        // Only the row layout gets this listener, so onClick's id check matches it.
        phoneLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.rl_screen_phone) {
            int position = getAdapterPosition();
            a4_2.L("ScreenPhoneAdapter", "onClick: position resolution = " + position);
            // The size check also rejects a tap that arrives while items is empty. position is -1
            // while the row is being removed.
            if (position >= 0 && adapter.items.size() > 0) {
                ResolutionFpsView fpsView = adapter.fpsView;
                ResolutionInfo info = adapter.items.get(position);
                a4_2.n("ResolutionFpsView",
                        "getScreenPhone: E screenPhoneSizeInfo = " + info + "; index = " + position);
                fpsView.selectedResolutionInfo = info;
                // With no frame rate chosen yet, the listener is told at once with a null FpsInfo
                // and no matching is done. reserved stays as it was.
                if (fpsView.selectedFpsInfo == null) {
                    a4_2.n("ResolutionFpsView",
                            "getScreenPhone: currentFpsInfo is null! Don't worry, we can solve it.");
                    fpsView.screenPhoneListener.onModeSelected(true, fpsView.selectedResolutionInfo, fpsView.selectedFpsInfo);
                } else {
                    a4_2.n("ResolutionFpsView",
                            "getScreenPhone: recordLastFps = " + fpsView.reserved + "; currentFpsInfo = " + fpsView.selectedFpsInfo);
                    // Keep the previous frame rate if the new resolution supports it, otherwise fall back to 30 fps or the first one
                    if (fpsView.reserved != 0) {
                        // A non-zero reserved is the rate to keep. Zero means none is
                        // recorded, so the else branch matches against selectedFpsInfo's rate
                        // instead.
                        ArrayList fpsList = (ArrayList) fpsView.getFpsListFor(info);
                        // reserved is non-zero here, so matching uses the remembered rate even if
                        // selectedFpsInfo holds another rate.
                        int lastFps = fpsView.reserved;
                        boolean isSupportLastFps = false;
                        // Entries are matched by rate value, not by object. For example, reserved
                        // 60 matches any entry whose getFps() is 60.
                        for (int i = 0; i < fpsList.size(); i++) {
                            if (((FpsInfo) fpsList.get(i)).getFps() == lastFps) {
                                isSupportLastFps = true;
                                break;
                            }
                        }
                        BooleanLogger.log("getScreenPhone: isSupportLastFps = ", "ResolutionFpsView", isSupportLastFps);
                        if (!isSupportLastFps) {
                            // Example: last rate 60 and new list {24, 30} picks 30 and records it.
                            // List {24, 25} picks 24, but reserved stays 60. An empty list
                            // leaves selectedFpsInfo unchanged.
                            FpsInfo defaultFps = ResolutionFpsView.findFpsInfo(30, fpsList);
                            // reserved follows only the 30 fps fallback. The first-entry fallback
                            // below leaves reserved at the old rate, so a later resolution can
                            // still return to it.
                            if (defaultFps != null) {
                                fpsView.selectedFpsInfo = defaultFps;
                                fpsView.reserved = defaultFps.getFps();
                            } else if (fpsList.size() > 0) {
                                fpsView.selectedFpsInfo = (FpsInfo) fpsList.get(0);
                            }
                        } else {
                            // Re-fetched from the new list, so selectedFpsInfo becomes that
                            // resolution's own FpsInfo entry.
                            fpsView.selectedFpsInfo = ResolutionFpsView.findFpsInfo(fpsView.reserved, fpsList);
                        }
                    } else {
                        ArrayList fpsList = (ArrayList) fpsView.getFpsListFor(info);
                        // selectedFpsInfo is non-null here, since the null case was handled above.
                        // With reserved at 0, matching uses the current rate.
                        int currentFps = fpsView.selectedFpsInfo.getFps();
                        boolean isSupportLastFps = false;
                        // Same scan as above, by rate value.
                        for (int i = 0; i < fpsList.size(); i++) {
                            if (((FpsInfo) fpsList.get(i)).getFps() == currentFps) {
                                isSupportLastFps = true;
                                break;
                            }
                        }
                        BooleanLogger.log("getScreenPhone: isSupportLastFps = ", "ResolutionFpsView", isSupportLastFps);
                        // When the rate is supported, selectedFpsInfo is left as the previous
                        // resolution's object rather than re-fetched. For example, current 25 with
                        // new list {25, 30} keeps the old 25 entry.
                        if (!isSupportLastFps) {
                            FpsInfo defaultFps = ResolutionFpsView.findFpsInfo(30, fpsList);
                            if (defaultFps != null) {
                                fpsView.selectedFpsInfo = defaultFps;
                                // Example: current 60 with list {24, 30} picks 30 and sets
                                // reserved to 30, so the next change takes the first branch. List
                                // {24, 25} picks 24 and leaves reserved at 0.
                                fpsView.reserved = defaultFps.getFps();
                            } else if (fpsList.size() > 0) {
                                fpsView.selectedFpsInfo = (FpsInfo) fpsList.get(0);
                            }
                        }
                    }
                    a4_2.n("ResolutionFpsView",
                            "getScreenPhone: currentPhoneSizeInfo = " + fpsView.selectedResolutionInfo + "; currentFpsInfo = " + fpsView.selectedFpsInfo);
                    ResolutionInfo phoneSizeInfo = fpsView.selectedResolutionInfo;
                    // The listener hears of the change only when both a resolution and a frame
                    // rate are set. If no rate was found, the tap updates selectedResolutionInfo
                    // without any report.
                    if (phoneSizeInfo != null) {
                        FpsInfo fpsInfo = fpsView.selectedFpsInfo;
                        if (fpsInfo != null) {
                            fpsView.screenPhoneListener.onModeSelected(true, phoneSizeInfo, fpsInfo);
                        }
                    }
                    a4_2.n("ResolutionFpsView", "getScreenPhone: X");
                }
            }
        }
    }
}
