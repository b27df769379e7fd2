package com.velronor.ui.activity.image;

import com.velronor.ui.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both branches launch the permission request before sending GoproTimerTask.instance. Any $kind
 * other than 0 takes the default branch, which does the same.
 */
public final class PermissionRequestAction implements Function0<Unit> {
  public final int $kind;
  public final com.google.accompanist.permissions.MultiplePermissionsState permissionState;
  public final ImageViewModel callback;

  public PermissionRequestAction(com.google.accompanist.permissions.MultiplePermissionsState permissionState, ImageViewModel callback, int $kind) {
    this.$kind = $kind;
    this.permissionState = permissionState;
    this.callback = callback;
  }

  @Override
  public final Unit invoke() {
    switch ($kind) {
      case 0: {
        final com.google.accompanist.permissions.MultiplePermissionsState it = permissionState;
        // The request is launched before the event is sent, so the event comes after it.
        it.launchMultiplePermissionRequest();
        final ImageViewModel it2 = callback;
        it2.onEvent(GoproTimerTask.instance);
        return Unit.INSTANCE;
      }
      default: {
        int i = WebViewActivity.$stable;
        final com.google.accompanist.permissions.MultiplePermissionsState it;
        it = permissionState;
        it.launchMultiplePermissionRequest();
        final ImageViewModel it2;
        it2 = callback;
        it2.onEvent(GoproTimerTask.instance);
        return Unit.INSTANCE;
      }
    }
  }
}
