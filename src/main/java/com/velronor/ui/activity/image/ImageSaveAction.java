/*
 * No-argument action that sets the system bar colour of the held window holder to s_2.d and passes
 * enabled as the third argument. All four branches make the same call, so $kind does not change
 * the result. ImageContentComposable creates it with $kind 0 inside a remembered group that is
 * rebuilt when the window holder or the light-theme flag changes.
 */
package com.velronor.ui.activity.image;

import app.systembar.ViewWindowHolder;

import app.util2.ValueUtils;

import com.velronor.ui.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageSaveAction implements Function0<Unit> {
  public final int $kind;
  public final ViewWindowHolder state;
  /**
   * ImageContentComposable passes the negation of r_2.i here as its light-theme value.
   */
  public final boolean enabled;

  public ImageSaveAction(ViewWindowHolder state, boolean enabled, int $kind) {
    this.$kind = $kind;
    this.state = state;
    this.enabled = enabled;
  }

  @Override
  public final Unit invoke() {
    switch ($kind) {
      case 0: {
        int i = ImageActivity.$stable;
        final boolean it = enabled;
        final ViewWindowHolder it2 = state;
        ValueUtils.setSystemBarsColor(it2, androidx.compose.ui.graphics.s_2.d, it);
        return Unit.INSTANCE;
      }
      case 1: {
        final boolean it2 = enabled;
        final ViewWindowHolder it;
        it = state;
        ValueUtils.setSystemBarsColor(it, androidx.compose.ui.graphics.s_2.d, it2);
        return Unit.INSTANCE;
      }
      case 2: {
        int i = WebViewActivity.$stable;
        final boolean it = enabled;
        final ViewWindowHolder it2 = state;
        ValueUtils.setSystemBarsColor(it2, androidx.compose.ui.graphics.s_2.d, it);
        return Unit.INSTANCE;
      }
      default: {
        final boolean it2 = enabled;
        final ViewWindowHolder it;
        it = state;
        ValueUtils.setSystemBarsColor(it, androidx.compose.ui.graphics.s_2.d, it2);
        return Unit.INSTANCE;
      }
    }
  }
}
