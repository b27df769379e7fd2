/*
 * Callback reporting a busy flag change and requesting a refresh.
 */
package app.timelapse;

public interface TimelapseTemplateListener {
   void onStateChanged(boolean busy);

   void onRefresh();
}
