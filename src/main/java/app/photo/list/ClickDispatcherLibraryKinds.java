package app.photo.list;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.media3.ui.TrackSelectionView;

import app.util2.SelectionOverride;
import app.util2.TrackGroupInfo;
import app.util2.TrackGroupKey;
import app.media5.TrackSelectionTag;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Library code (media3 TrackSelectionView's track-row click) that the shrinker merged into
 * ClickDispatcher as kind 2, moved here unchanged; no app code creates this kind. Kept out of the
 * build.
 */
public final class ClickDispatcherLibraryKinds implements View.OnClickListener {

    public final int actionType;
    public final Object target;

    public ClickDispatcherLibraryKinds(Object target, int type) {
        this.actionType = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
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
        }
    }
}
