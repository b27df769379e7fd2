/*
 * Runs one of several click actions, chosen by the integer given at construction, and casts the
 * stored target to the type that action needs. Kind 0 toggles selection of the tapped cell in a
 * month grid. Kind 1 turns a holder's adapter position into a photo index and switches the photo
 * screen to month view at that index. The other kinds hide a hint, finish an activity, reset zoom,
 * or dismiss a list screen. Both fields are final, so each instance always performs the same
 * action.
 */
package app.photo.list;

import android.view.View;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.camera.state.HitchcockDialog;
import app.media4.Adapter;
import app.photo2.MonthViewHolder;
import photo.gallery.MonthGalleryView;
import screen.ListScreen;

import com.velronor.moudle.camera.view.intelligencezoom.SmartHitchcockParentProView;
import com.velronor.moudle.photo.ui.PhotoActivity;
import com.velronor.pro.activity.TearchVideoProActivity;
import com.calvetec.bean.BleConnectStatus;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One listener for several actions, selected by actionType. target must be of the type the chosen
 * case casts to, or a ClassCastException follows. Kind 2 (media3 TrackSelectionView's track click,
 * library code) is in ClickDispatcherLibraryKinds.java.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int actionType;
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.actionType = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                MonthAdapterBase adapter = (MonthAdapterBase) target;
                // The position comes from the month page's own RecyclerView; for a view that is no
                // longer bound it is RecyclerView.NO_POSITION (-1), which is passed on as is.
                int childAdapterPosition = adapter.monthView.getChildAdapterPosition(v);
                adapter.adapter.toggleSelection(childAdapterPosition);
                break;
            }
            case 1: {
                MonthViewHolder holder = (MonthViewHolder) target;
                Adapter monthData = holder.monthData;
                int adapterPosition = holder.getAdapterPosition();
                MonthGalleryView galleryView = (MonthGalleryView) monthData.target;
                int itemCount = 0;
                int sectionIndex = 0;
                // Every section takes its items plus one header row
                for (Map.Entry entry : (Set<Map.Entry>) galleryView.adapter.monthsByYear.entrySet()) {
                    itemCount += ((List) entry.getValue()).size() + 1;
                    // The loop stops at the first section whose running end passes the position,
                    // so sectionIndex counts only the sections before it: with sections of 3 and 2
                    // items and position 5, itemCount reaches 4 and then 7, and sectionIndex stops
                    // at 1.
                    if (adapterPosition < itemCount) {
                        break;
                    }
                    sectionIndex++;
                }
                // Removes one header row for each earlier section and one for the current section:
                // 5 - 1 - 1 = 3, which is the first photo of the second section after photos 0 to
                // 2 of the first.
                int position = adapterPosition - sectionIndex - 1;
                // A tap on the first section's header gives -1, which is clamped to the first
                // photo.
                int index = position >= 0 ? position : 0;
                galleryView.host.activity.switchViewType(PhotoActivity.ViewType.MONTH, index);
                break;
            }
            case 2:
                throw new IllegalStateException("ClickDispatcher: kind 2 is library code (ClickDispatcherLibraryKinds)");
            case 3: {
                SmartHitchcockParentProView me = (SmartHitchcockParentProView) target;
                me.hintLayout.setVisibility(View.GONE);
                break;
            }
            case 4: {
                ((TearchVideoProActivity) target).finish();
                break;
            }
            case 5:
                ((HitchcockDialog) target).resetZoom();
                break;
            // Any type other than 0 to 5 lands here, so target must then be a ListScreen.
            default: {
                ListScreen listScreen = (ListScreen) target;
                listScreen.dismiss();
                listScreen.listener.onDismiss();
                BleServerManager manager = BleScannerHolder.instance;
                // Scanning is stopped only while the shared manager reports a connected device.
                if (manager.connectStatus == BleConnectStatus.BLE_CONNECTED) {
                    manager.stopScanBle(0L);
                }
                break;
            }
        }
    }
}
