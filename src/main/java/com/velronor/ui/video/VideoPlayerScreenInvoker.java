/*
 * Draws the video player screen in two nested steps chosen by kind. With kind 0 it wraps a new
 * kind-1 invoker for the same activity in ThemeColors.ThemeContent. The kind-1 step remembers
 * three callbacks in separate replace groups, hands the first to q0_2.b, and passes the other two,
 * with the activity, to VideoPlayerScreen. Both steps skip their body when the flags and the
 * composer allow it.
 */
package com.velronor.ui.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q0_2;
import androidx.room.z_2;

import app.systembar.SystemBarsEffect;
import app.systembar.ViewWindowHolder;
import app.ui.theme.ThemeColors;

import com.google.android.gms.internal.measurement.VideoPlayerScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class VideoPlayerScreenInvoker implements Function2 {
    /**
     * 0 selects the themed wrapper; any other value runs the screen body.
     */
    public final int kind;
    public final VideoPlayerActivity activity;

    public VideoPlayerScreenInvoker(VideoPlayerActivity videoPlayerActivity, int i) {
        this.kind = i;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int currentKind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (currentKind) {
            case 0: {
                int i = VideoPlayerActivity.$stable;
                Composer composerImpl;
                // The body is skipped through skipToGroupEnd() only when the low two flag bits
                // equal 2 and skipping is true.
                if ((intValue & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // rememberComposableLambda keeps one ComposableLambda for this group and hands
                    // it the kind-1 invoker built on each pass.
                    ThemeColors.ThemeContent(false, false,
                            ComposableLambdaKt.rememberComposableLambda(2074906228, true, new VideoPlayerScreenInvoker(this.activity, 1), composer, 54),
                            composer, 384);
                }
                return Unit.INSTANCE;
            }

            default: {
                int i = VideoPlayerActivity.$stable;
                Composer composerImpl;
                // Same skip rule as kind 0: with flags 6, 6 & 3 is 2, so the body is skipped if
                // the composer is skipping; with flags 7 it always runs.
                if ((intValue & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ViewWindowHolder rememberViewWindow = SystemBarsEffect.INSTANCE.rememberViewWindow(composer, 0);
                    Composer currentComposer = composer;
                    // Each remembered value sits in its own replace group, and remembered slots
                    // are read by position, so these three groups must keep this order.
                    currentComposer.startReplaceGroup(5004770);
                    // changed compares the window holder by equality, while the two later groups
                    // use changedInstance, which compares the activity by identity.
                    boolean changedInstance = currentComposer.changed(rememberViewWindow);
                    Object remembered = currentComposer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // A stored callback is rebuilt only when its input changed or the stored value
                    // is Composer.Empty; otherwise the earlier instance is reused.
                    if (changedInstance || remembered == empty) {
                        remembered = new androidx.activity.a_2(rememberViewWindow, 7);
                        currentComposer.updateRememberedValue(remembered);
                    }
                    Function0 function02 = (Function0) remembered;
                    currentComposer.endReplaceGroup();
                    // Only this first callback goes to q0_2.b; the other two are passed to VideoPlayerScreen.
                    q0_2.b(function02, currentComposer);
                    currentComposer.startReplaceGroup(5004770);
                    VideoPlayerActivity videoPlayerActivity = this.activity;
                    boolean changedInstance2 = currentComposer.changedInstance(videoPlayerActivity);
                    Object remembered2 = currentComposer.rememberedValue();
                    if (changedInstance2 || remembered2 == empty) {
                        // Rebuilt only when a different activity object arrives, so recompositions
                        // with the same activity reuse this callback.
                        remembered2 = new androidx.activity.a_2(videoPlayerActivity, 8);
                        currentComposer.updateRememberedValue(remembered2);
                    }
                    Function0 function03 = (Function0) remembered2;
                    currentComposer.endReplaceGroup();
                    currentComposer.startReplaceGroup(5004770);
                    boolean changedInstance3 = currentComposer.changedInstance(videoPlayerActivity);
                    Object remembered3 = currentComposer.rememberedValue();
                    if (changedInstance3 || remembered3 == empty) {
                        // This one-argument callback also captures the activity and is reused
                        // until the activity instance changes.
                        remembered3 = new z_2(videoPlayerActivity, 18);
                        currentComposer.updateRememberedValue(remembered3);
                    }
                    Function1 function1 = (Function1) remembered3;
                    currentComposer.endReplaceGroup();
                    // The activity itself goes in as the second argument, beside the two callbacks
                    // built from it, and null fills the first slot.
                    VideoPlayerScreenKt.VideoPlayerScreen(null, videoPlayerActivity, function03, function1, currentComposer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
