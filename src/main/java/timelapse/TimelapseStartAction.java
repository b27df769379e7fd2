/*
 * When L() runs, first resets the motion lapse on the view and then posts a set-mode request to
 * the gimbal state with both flags true.
 */
package timelapse;

import com.google.common.reflect.b_2;
import com.velronor.remote.widget.timelapse.TimelapseTemplateView;

import app.bluetooth2.GimbalState;

public final class TimelapseStartAction extends b_2 {
   public final TimelapseTemplateView view;
   public final GimbalState presenter;

   public TimelapseStartAction(TimelapseTemplateView view, GimbalState presenter) {
      super(0);
      this.view = view;
      this.presenter = presenter;
   }

   @Override
   public final void L() {
      this.view.resetMotionLapse();
      this.presenter.postMotionLapseSetMode(true, true);
   }
}
