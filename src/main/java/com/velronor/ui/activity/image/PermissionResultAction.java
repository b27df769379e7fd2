/*
 * No-argument action that sends one of two events to the held ImageViewModel:
 * GoproTouchListener.instance for $kind 0 and 2, and GoproTimerTask.instance for 1 and for any
 * other value.
 */
package com.velronor.ui.activity.image;

import com.velronor.ui.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionResultAction implements Function0<Unit> {
  public final int $kind;
  public final ImageViewModel callback;

  public PermissionResultAction(ImageViewModel callback, int $kind) {
    this.$kind = $kind;
    this.callback = callback;
  }

  @Override
  public final Unit invoke() {
    switch ($kind) {
      case 0:
        callback.onEvent(GoproTouchListener.instance);
        return Unit.INSTANCE;
      case 1: {
        final ImageViewModel it = callback;
        it.onEvent(GoproTimerTask.instance);
        return Unit.INSTANCE;
      }
      case 2: {
        int i = WebViewActivity.$stable;
        final ImageViewModel it;
        it = callback;
        it.onEvent(GoproTouchListener.instance);
        return Unit.INSTANCE;
      }
      // A $kind of 3 or a negative value lands here and sends GoproTimerTask.instance.
      default: {
        int i = WebViewActivity.$stable;
        final ImageViewModel it2 = callback;
        it2.onEvent(GoproTimerTask.instance);
        return Unit.INSTANCE;
      }
    }
  }
}
