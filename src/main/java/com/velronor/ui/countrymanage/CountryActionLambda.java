/*
 * Packs three different no-argument actions into one Function0, with an integer kind choosing the
 * branch and four untyped slots whose meaning depends on that kind. Kind 0 reports the current
 * float value, a false pressed flag and the first element of the selected list pair to a
 * four-argument callback. Kind 1 clears two float states and an active flag, then reports zeros,
 * but only while the flag is set. Any other kind either sends a ChangeOrigination event to the
 * video view model when the player is full screen, or runs a fallback action.
 */
package com.velronor.ui.countrymanage;

import android.app.Activity;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import com.velronor.ui.video.ChangeOrigination;
import com.velronor.ui.video.VideoPlayerStatus;
import com.velronor.ui.video.VideoPlayerViewModel;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;

public final class CountryActionLambda implements Function0<Unit> {
    /**
     * Picks the branch in invoke, and each branch casts target, state, data and extra to its own
     * types, so the objects passed must match the kind or invoke throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object state;
    public final Object data;
    public final Object extra;

    public CountryActionLambda(int kind, Object target, Object state, Object data, Object extra) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                {
                    Float value = ((ParcelableSnapshotMutableFloatState) (MutableFloatState) this.state).getFloatValue();
                    Boolean pressed = Boolean.FALSE;
                    // The index read from extra must lie within the data list or get throws
                    // IndexOutOfBoundsException, and each element must be a Pair.
                    int index = ((ParcelableSnapshotMutableIntState) (MutableIntState) this.extra).getIntValue();
                    Object first = ((Pair) ((List) this.data).get(index)).getFirst();
                    ((Function4) this.target).invoke(null, value, pressed, first);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MutableState active = (MutableState) this.data;
                    // When active is already false nothing happens, so repeated calls send the
                    // zero report only once.
                    if ((Boolean) active.getValue()) {
                        ((ParcelableSnapshotMutableFloatState) (MutableFloatState) this.state).setFloatValue(0.0f);
                        ((ParcelableSnapshotMutableFloatState) (MutableFloatState) this.extra).setFloatValue(0.0f);
                        active.setValue(Boolean.FALSE);
                        ((Function3) this.target).invoke(0, Float.valueOf(0.0f), Float.valueOf(0.0f));
                    }
                    return Unit.INSTANCE;
                }
            default:
                if (((VideoPlayerStatus) this.target).isFullScreen()) {
                    ChangeOrigination event = new ChangeOrigination((Activity) this.data);
                    ((VideoPlayerViewModel) this.state).handleEvent(event);
                } else {
                    ((Function0) this.extra).invoke();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Always builds a kind 1 action. The parameter order differs from the general constructor:
     * data is the active flag, and state and extra are the two floats reset on invoke.
     */
    public CountryActionLambda(Function3 target, MutableState data, MutableFloatState state, MutableFloatState extra) {
        this.kind = 1;
        this.target = target;
        this.data = data;
        this.state = state;
        this.extra = extra;
    }
}
