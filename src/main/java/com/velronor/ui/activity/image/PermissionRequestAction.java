package com.velronor.ui.activity.image;

import com.velronor.ui.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both branches call I() on the permission state before sending GoproTimerTask.instance. Any $kind
 * other than 0 takes the default branch, which does the same.
 */
public final class PermissionRequestAction implements Function0 {
  public final int $kind;
  public final com.google.accompanist.permissions.c permissionState;
  public final ImageViewModel callback;

  public PermissionRequestAction(com.google.accompanist.permissions.c permissionState, ImageViewModel callback, int $kind) {
    this.$kind = $kind;
    this.permissionState = permissionState;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    switch ($kind) {
      case 0: {
        final com.google.accompanist.permissions.c it = permissionState;
        // I() runs before the event is sent, so the event comes after it.
        it.I();
        final ImageViewModel it2 = callback;
        it2.onEvent(GoproTimerTask.instance);
        return Unit.INSTANCE;
      }
      default: {
        int i = WebViewActivity.$stable;
        final com.google.accompanist.permissions.c it;
        it = permissionState;
        it.I();
        final ImageViewModel it2;
        it2 = callback;
        it2.onEvent(GoproTimerTask.instance);
        return Unit.INSTANCE;
      }
    }
  }
}
