package com.velronor.ui.activity.image;

import androidx.compose.runtime.q0_2;

import app.systembar.SystemBarsEffect;
import app.systembar.ViewWindowHolder;

import app.ui.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable body. $kind 0 wraps the content in ThemeContent and uses a new $kind 1 instance of
 * this class as that content. $kind 1 applies the system bars and shows the image page; subtitle is its image URL.
 */
public final class ImageContentComposable implements Function2 {
  public final int $kind;
  public final String title;
  public final String subtitle;
  public final ImageActivity context;

  public ImageContentComposable(String title, String subtitle, ImageActivity context, int $kind) {
    this.$kind = $kind;
    this.title = title;
    this.subtitle = subtitle;
    this.context = context;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    final ImageActivity activity = context;
    final Composer k = (Composer) p1;
    final int intValue = (Integer) p2;
    switch ($kind) {
      case 0: {
        int i = ImageActivity.$stable;
        Composer composer;
        // Skip when nothing changed and the composer allows skipping
        if ((intValue & 3) == 2 && (composer = k).getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          String text = subtitle;
          // title, subtitle and the activity are passed into the nested $kind 1 instance.
          ThemeColors.ThemeContent(false, false, ComposableLambdaKt.rememberComposableLambda(-1039383201, true, new ImageContentComposable(title, text, activity, 1), k, 54), k, 384);
        }
        return Unit.INSTANCE;
      }
      default: {
        int i2 = ImageActivity.$stable;
        Composer composer;
        if ((intValue & 3) == 2 && (composer = k).getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          final ViewWindowHolder viewWindowHolder = SystemBarsEffect.rememberViewWindow(k);
          final boolean isLightTheme = !androidx.compose.foundation.r_2.i(k);
          // Opens a group that the q(false) after the remembered value is read closes. The two
          // calls must stay paired.
          k.startReplaceGroup(-1633490746);
          // Uses | rather than || so that both c and d are called on every pass.
          boolean changed = k.changed(viewWindowHolder) | k.changed(isLightTheme);
          Object rememberedAction = k.rememberedValue();
          Object empty = Composer.Companion.getEmpty();
          // Recreate the remembered action only when its inputs change
          if (changed || rememberedAction == empty) {
            rememberedAction = new ImageSaveAction(viewWindowHolder, isLightTheme, 0);
            k.updateRememberedValue(rememberedAction);
          }
          Function0 action = (Function0) rememberedAction;
          k.endReplaceGroup();
          q0_2.b(action, k);
          String titleText = title;
          String subtitleText;
          // The page is shown only when both title and subtitle are non-null. If either is null,
          // a group with a different key is opened instead, so both paths end on the same
          // q(false).
          if (titleText != null && (subtitleText = subtitle) != null) {
            // Two groups are opened here. The inner one closes after the back action is read, and
            // the outer one closes with the final q(false).
            k.startReplaceGroup(-1845384980);
            k.startReplaceGroup(5004770);
            boolean activityChanged = k.changedInstance(activity);
            Object spill = k.rememberedValue();
            // The back action is rebuilt only when the activity changes or the slot is empty.
            if (activityChanged || spill == empty) {
              spill = new androidx.activity.a_2(activity, 4);
              k.updateRememberedValue(spill);
            }
            Function0 onBack = (Function0) spill;
            k.endReplaceGroup();
            ImageScreenComposables.ImageScreen(titleText, subtitleText, null, onBack, k, 0);
          } else {
            k.startReplaceGroup(-1848980701);
          }
          k.endReplaceGroup();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
