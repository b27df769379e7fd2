/*
 * Captures the arguments of one a4_2.a call and replays that call with the Composer passed to
 * invoke, keeping the stored values in the same order.
 */
package com.velronor.ui.video;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VideoControlsInvoker implements Function2 {
    public final Modifier modifier;
    public final boolean playing;
    public final boolean showControls;
    public final String currentTimeText;
    public final float progress;
    public final String durationText;
    public final Function0 onPlayPause;

    /**
     * Mapping by position: function0 becomes onPlayPause, function02 onToggleControls, function1
     * onSeek, f the progress and i the changed flags. The last three fields are declared after the
     * constructor but are still set here.
     */
    public VideoControlsInvoker(Modifier modifier, boolean playing, boolean showControls, String currentTimeText, float f, String durationText, Function0 function0, Function0 function02, Function1 function1, int i) {
        this.modifier = modifier;
        this.playing = playing;
        this.showControls = showControls;
        this.currentTimeText = currentTimeText;
        this.progress = f;
        this.durationText = durationText;
        this.onPlayPause = function0;
        this.onToggleControls = function02;
        this.onSeek = function1;
        this.changed = i;
    }

    public final Function0 onToggleControls;
    public final Function1 onSeek;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer and then ignored; instead the stored flags,
        // with their lowest bit set, go through updateChangedFlags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 function0 = this.onToggleControls;
        Function1 function1 = this.onSeek;
        // The argument order matches the constructor, except that the Composer is inserted before
        // the flags.
        a4_2.a(this.modifier, this.playing, this.showControls, this.currentTimeText, this.progress, this.durationText, this.onPlayPause, function0, function1, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
