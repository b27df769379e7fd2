/*
 * Draws the web view screen in two steps chosen by kind. Kind 0 wraps a new kind-1 invoker,
 * carrying the same title, url and activity, in ThemeColors.Companion.ThemeContent. Kind 1
 * remembers an ImageSaveAction built from the window holder and a light-theme flag and hands it to
 * q0_2.b. It then calls p4_2.I with a full-size modifier and an ImageItemComposable built from the
 * three captured values. Both steps skip their work when the flags and the composer allow it.
 */
package com.velronor.ui.webview;

import androidx.compose.foundation.r_2;
import androidx.compose.material.p4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q0_2;

import app.systembar.SystemBarsEffect;
import app.systembar.ViewWindowHolder;
import app.ui.theme.ThemeColors;

import com.velronor.ui.activity.image.ImageItemComposable;
import com.velronor.ui.activity.image.ImageSaveAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

public final class WebViewContentInvoker implements Function2 {
    /**
     * 0 selects the themed wrapper; any other value runs the content body.
     */
    public final int kind;
    public final String title;
    public final String url;
    public final WebViewActivity activity;

    public WebViewContentInvoker(String title, String url, WebViewActivity webViewActivity, int i) {
        this.kind = i;
        this.title = title;
        this.url = url;
        this.activity = webViewActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0: {
                int intValue = (Integer) obj2;
                int i = WebViewActivity.DEFAULT_INDEX;
                Composer composerImpl;
                // The body is skipped through skipToGroupEnd() only when the low two flag bits
                // equal 2 and skipping is true; otherwise content is emitted.
                if ((intValue & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // A new nested invoker is built on each pass, but it is kept inside one
                    // remembered ComposableLambda for this group.
                    ThemeColors.Companion.ThemeContent(false, false,
                            (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1634437368, true, new WebViewContentInvoker(this.title, this.url, this.activity, 1), composer, 54),
                            composer, 384, 0);
                }
                return Unit.INSTANCE;
            }

            default: {
                int intValue2 = (Integer) obj2;
                int i2 = WebViewActivity.DEFAULT_INDEX;
                Composer composerImpl;
                // Same skip rule as kind 0: flags 2 with skipping true jump to the group end,
                // while flags 3 always draw.
                if ((intValue2 & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ViewWindowHolder rememberViewWindow = SystemBarsEffect.INSTANCE.rememberViewWindow(composer, 0);
                    // lightTheme is the negation of the result of r_2.i, so whenever that result
                    // flips, the action below is rebuilt.
                    boolean lightTheme = !r_2.i(composer);
                    Composer currentComposer = composer;
                    currentComposer.startReplaceGroup(-1633490746);
                    // The non-short-circuit | runs both changed calls on every pass; with ||, a
                    // true first result would skip the second call and shift the slots read
                    // afterwards.
                    boolean changed = currentComposer.changed(rememberViewWindow) | currentComposer.changed(lightTheme);
                    Object remembered = currentComposer.rememberedValue();
                    // The ImageSaveAction is reused until the window holder or lightTheme changes,
                    // or the stored value is Composer.Empty.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ImageSaveAction(rememberViewWindow, lightTheme, 2);
                        currentComposer.updateRememberedValue(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    currentComposer.endReplaceGroup();
                    q0_2.b(function0, currentComposer);
                    // Apart from the fillMaxSize modifier at fraction 1.0 and the trailing
                    // composable lambda, every argument is null, 0, false, 0.0f or 0L.
                    p4_2.I(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, null, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                            ComposableLambdaKt.rememberComposableLambda(-2075025926, true, new ImageItemComposable(this.title, this.url, this.activity), currentComposer, 54), currentComposer, 6, 12582912, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
