package com.velronor.moudle.camera.view;

/**
 * Kind 0 reapplies the current module and pattern visibility, 1 restores the scroll position, and
 * any other kind lets user selections through again.
 */
public final class MomentDelayedTask implements Runnable {

  public final int kind;
  public final CameraMomentView view;

  public MomentDelayedTask(CameraMomentView cameraMomentView, int i) {
    this.kind = i;
    this.view = cameraMomentView;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        CameraMomentView cameraMomentView = this.view;
        cameraMomentView.showModule(cameraMomentView.currentIndex);
        cameraMomentView.patternType = cameraMomentView.applyPatternVisibility(cameraMomentView.currentIndex);
        break;
      case 1:
        CameraMomentView momentView = this.view;
        momentView.discreteScrollView.scrollToPosition(momentView.pendingPosition);
        break;
      default:
        this.view.selectionEnabled = true;
        break;
    }
  }
}
