/*
 * Runnable whose work is chosen by taskId. Task 0 asks the shared LocationUtils instance to show
 * location once, then posts a task-1 copy to the UI thread. Task 1, or any other id, re-enables
 * the activity's next button, so when task 0 chains into it the button change happens on the UI
 * thread.
 */
package com.calvetec.hohempro.activity;

import com.calvetec.hohempro.baselib.utils.LocationUtils;

public final class ActivitionOneTask implements Runnable {
   public final int taskId;
   public final ActivitionOneActivity activity;

   public ActivitionOneTask(ActivitionOneActivity activity, int taskId) {
      this.taskId = taskId;
      this.activity = activity;
   }

   @Override
   public final void run() {
      ActivitionOneActivity activity = this.activity;
      switch(this.taskId) {
      case 0:
         int state = ActivitionOneActivity.INITIAL_VALUE;
         LocationUtils locationUtils = LocationUtils.getInstance();
         // The requested flag sits on the instance returned by getInstance, so later task-0 runs
         // that get the same instance skip showLocation.
         if (!locationUtils.requested) {
            locationUtils.showLocation();
            locationUtils.requested = true;
         }

         // re-enable the action button on the UI thread
         activity.runOnUiThread(new ActivitionOneTask(activity, 1));
         return;
      // Every id other than 0 ends here, including the task-1 copy posted above.
      default:
         activity.nextButton.setEnabled(true);
      }
   }
}
