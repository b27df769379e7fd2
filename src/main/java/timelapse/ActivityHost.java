/*
 * Lets callers obtain an Activity from whatever object implements this interface.
 */
package timelapse;

import android.app.Activity;

public interface ActivityHost {
   Activity getActivity();
}
