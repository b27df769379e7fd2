/*
 * Holds the closeables of a view model and enforces that closeAll runs on the main thread. On
 * first use it caches that thread in ButtonComponent.mainThread, and returns normally only when
 * the set is empty.
 */
package app.viewmodel2;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

import components.ButtonComponent;
import logging.DebugLogger;

public final class CloseableRegistry {

   public final HashSet closeables = new HashSet();

   public final void closeAll() {
      if (ButtonComponent.mainThread ==  null) {
         ButtonComponent.mainThread = Looper.getMainLooper().getThread();
      }
      Thread current = Thread.currentThread();
      if (current != ButtonComponent.mainThread) {
         throw new IllegalStateException("Must be called on the Main thread.");
      } else {
         Iterator iterator = this.closeables.iterator();
         if (iterator.hasNext()) {
            throw DebugLogger.unexpectedElement(iterator);
         }
      }
   }
}
