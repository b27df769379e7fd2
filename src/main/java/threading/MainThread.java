/*
 * A shared Handler on the main looper, for posting work to the UI thread.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThread {
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
