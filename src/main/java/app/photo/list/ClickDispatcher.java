package app.photo.list;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.media3.ui.TrackSelectionView;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.camera.state.HitchcockDialog;
import app.media4.Adapter;
import app.photo2.MonthViewHolder;
import app.util2.SelectionOverride;
import app.util2.TrackGroupInfo;
import app.util2.TrackGroupKey;
import photo.gallery.MonthGalleryView;
import screen.ListScreen;
import app.media5.TrackSelectionTag;

import com.google.common.collect.ImmutableList;
import com.velronor.moudle.camera.view.intelligencezoom.SmartHitchcockParentProView;
import com.velronor.moudle.photo.ui.PhotoActivity;
import com.velronor.pro.activity.TearchVideoProActivity;
import com.calvetec.bean.BleConnectStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One listener for several actions, selected by actionType. target must be of the type the chosen
 * case casts to, or a ClassCastException follows.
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
                // The position counts header rows as well as items.
                int childAdapterPosition = adapter.monthView.getChildAdapterPosition(v);
                adapter.adapter.onItemClick(childAdapterPosition);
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
                for (Map.Entry entry : (Set<Map.Entry>) galleryView.sectionAdapter.sections.entrySet()) {
                    itemCount += ((List) entry.getValue()).size() + 1;
                    if (adapterPosition < itemCount) {
                        break;
                    }
                    sectionIndex++;
                }
                int position = adapterPosition - sectionIndex - 1;
                // The header at position 0 yields -1, which is clamped to the first photo.
                int index = position >= 0 ? position : 0;
                galleryView.host.activity.switchViewType(PhotoActivity.ViewType.MONTH, index);
                break;
            }
            case 2: {
                TrackSelectionView view = (TrackSelectionView) target;
                if (v == view.o) {
                    view.i = true;
                    view.d.clear();
                } else if (v == view.a) {
                    view.i = false;
                    view.d.clear();
                } else {
                    view.i = false;
                    Object tag = v.getTag();
                    // getClass() throws NullPointerException on a missing tag before the cast is
                    // reached.
                    tag.getClass();
                    TrackSelectionTag trackSelectionTag = (TrackSelectionTag) tag;
                    TrackGroupInfo trackGroupInfo = trackSelectionTag.groupInfo;
                    TrackGroupKey trackGroup = trackGroupInfo.group;
                    SelectionOverride 
                        override =
                             (SelectionOverride) view.d.get(trackGroup);
                    int trackIndex = trackSelectionTag.trackIndex;
                    // With no override for this group, overrides of other groups are cleared first
                    // unless f is set. The clicked track then becomes the group's only selection.
                    if (override == null) {
                        if (!view.f && view.d.size() > 0) {
                            view.d.clear();
                        }
                        view.d.put(trackGroup, new SelectionOverride(trackGroup, ImmutableList.of(trackIndex)));
                    } else {
                        List<Integer> list = new ArrayList<>(override.trackIndices);
                        boolean isCurrentlySelected = ((CheckedTextView) v).isChecked();
                        boolean isAdaptive = view.e && trackGroupInfo.adaptiveSupported;
                        boolean canSwitchMultipleTracks = isAdaptive
                                || (view.f && view.c.size() > 1);
                        // A selected track is dropped only when several tracks may be switched.
                        // Removing the last one removes the group's entry instead of storing an
                        // empty list.
                        if (isCurrentlySelected && canSwitchMultipleTracks) {
                            list.remove(Integer.valueOf(trackIndex));
                            if (list.isEmpty()) {
                                view.d.remove(trackGroup);
                            } else {
                                view.d.put(trackGroup, new SelectionOverride(trackGroup, list));
                            }
                        } else if (!isCurrentlySelected) {
                            // Adaptive groups accumulate tracks. Otherwise the click replaces the
                            // selection with the single track.
                            if (isAdaptive) {
                                list.add(Integer.valueOf(trackIndex));
                                view.d.put(trackGroup, new SelectionOverride(trackGroup, list));
                            } else {
                                view.d.put(trackGroup, new SelectionOverride(trackGroup, ImmutableList.of(trackIndex)));
                            }
                        }
                    }
                }
                view.l();
                break;
            }
            case 3: {
                SmartHitchcockParentProView me = (SmartHitchcockParentProView) target;
                me.overlayView.setVisibility(View.GONE);
                break;
            }
            case 4: {
                ((TearchVideoProActivity) target).finish();
                break;
            }
            case 5:
                ((HitchcockDialog) target).resetZoom();
                break;
            default: {
                // The screen is dismissed and its listener told before scanning stops.
                // BleScannerHolder.instance must be set when this runs.
                ListScreen listScreen = (ListScreen) target;
                listScreen.dismiss();
                listScreen.listener.onDismiss();
                BleServerManager manager = BleScannerHolder.instance;
                // Scanning is stopped only once a device reports as connected.
                if (manager.connectStatus == BleConnectStatus.BLE_CONNECTED) {
                    manager.stopScanBle(0L);
                }
                break;
            }
        }
    }
}
