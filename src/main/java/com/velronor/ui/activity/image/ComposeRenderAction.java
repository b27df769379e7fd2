/*
 * Compose content lambda that, when given a Composer, calls one of three composables picked by
 * $kind with its stored arguments: SaveGalleryDialog for 0, FilePermissionDialog for 1, and a4_2.I
 * with an ExoPlayer and a Modifier for any other value. The ExoPlayer constructor fixes $kind at
 * 2, so it always takes that last path. Each branch hands on the stored flags with bit 0 set and
 * returns Unit.
 */
package com.velronor.ui.activity.image;

import com.google.android.gms.internal.measurement.a4_2;

import com.velronor.utils.ComposeUiComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

public final class ComposeRenderAction implements Function2 {
  public final int $kind;
  /**
   * Holds the first Function0 for kinds 0 and 1, or the ExoPlayer for the default branch; second
   * holds the other Function0 or the Modifier.
   */
  public final Object first;
  public final Object second;
  public final boolean enabled;
  public final int flags;

  public ComposeRenderAction(ExoPlayer exoPlayer, Modifier modifier, boolean shouldShowController, int flags) {
    this.$kind = 2;
    this.first = exoPlayer;
    this.second = modifier;
    this.enabled = shouldShowController;
    this.flags = flags;
  }

  /**
   * Callers must pass $kind 0 or 1. Any other value reaches the default branch, which casts these
   * Function0 values to ExoPlayer and fails.
   */
  public ComposeRenderAction(boolean enabled, Function0 first, Function0 second, int $flags, int $kind) {
    this.$kind = $kind;
    this.enabled = enabled;
    this.first = first;
    this.second = second;
    this.flags = $flags;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // p2 is not read; each branch builds its changed flags from the stored flags instead.
    switch ($kind) {
      case 0: {
        final Composer k = (Composer) p1;
        boolean i = enabled;
        // The stored flags are passed on with bit 0 set, through updateChangedFlags.
        SaveGalleryDialogKt.SaveGalleryDialog(i, (Function0) first, (Function0) second, k, RecomposeScopeImplKt.updateChangedFlags(flags | 0x1));
        return Unit.INSTANCE;
      }
      case 1: {
        final Composer it2;
        it2 = (Composer) p1;
        // For example, stored flags 4 become 4 | 1 = 5 before updateChangedFlags.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
        Function0 it = (Function0) first;
        Function0 other = (Function0) second;
        ComposeUiComponents.FilePermissionDialog(enabled, it, other, it2, changed);
        return Unit.INSTANCE;
      }
      default: {
        final Composer k;
        final boolean show;
        k = (Composer) p1;
        final int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
        show = enabled;
        a4_2.I((ExoPlayer) first, (Modifier) second, show, k, changed);
        return Unit.INSTANCE;
      }
    }
  }
}
