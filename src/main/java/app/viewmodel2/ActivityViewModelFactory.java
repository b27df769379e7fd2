/*
 * Routes view model creation for an activity between two factories. Classes found in the keys map
 * go to an inner ViewModelFactory of kind 0, and every other class goes to the delegate. The
 * static create method gets the activity's component through Hilt EntryPoints. From it, it takes
 * the class map and the parts used to build the TaskDispatcher.
 */
package app.viewmodel2;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.text.x1_2;
import androidx.lifecycle.ViewModelProvider;

import app.hybrid.TaskDispatcher;
import app.di.ActivityComponent;
import dagger.hilt.EntryPoints;
import androidx.lifecycle.viewmodel.CreationExtras;
import subtitles.SubtitleDecoderFactory;
import androidx.lifecycle.ViewModel;

public final class ActivityViewModelFactory implements ViewModelProvider.Factory {

   /**
    * Only whether a class is present here decides the routing.
    */
   public final java.util.Map<Class<?>, Boolean> keys;

   public final ViewModelProvider.Factory delegate;

   public final ViewModelFactory assistedFactory;

   /**
    * ViewModelFactory uses this as the CreationExtras key when it looks up a creation callback.
    */
   public static final SubtitleDecoderFactory FACTORY = new SubtitleDecoderFactory(18);

   public ActivityViewModelFactory(java.util.Map<Class<?>, Boolean> keys, ViewModelProvider.Factory delegate,
                            TaskDispatcher assistedFactory) {
      this.keys = keys;
      this.delegate = delegate;
      // Kind 0 makes ViewModelFactory cast its owner back to TaskDispatcher, so this value must
      // stay a TaskDispatcher.
      this.assistedFactory = new ViewModelFactory(assistedFactory, 0);
   }

   public static ActivityViewModelFactory create(ComponentActivity owner,
                                                 ViewModelProvider.Factory delegateFactory) {
      ViewModelListener hiltEntryPoint  = EntryPoints.get(owner, ViewModelListener.class);

      // This cast assumes the entry point implementation is an ActivityComponent; any other type
      // throws ClassCastException.
      ActivityComponent activityComponent = ((ActivityComponent) hiltEntryPoint);

      return new ActivityViewModelFactory(activityComponent.buildClassNameMap(), delegateFactory,
              new TaskDispatcher(11, activityComponent.appComponent, activityComponent.singletonComponent, false));
   }

   @Override
   public final ViewModel create(Class modelClass, CreationExtras extras) {
      return keys.containsKey(modelClass)
          ? assistedFactory.create(modelClass, extras)
         : delegate.create(modelClass, extras);
   }

   @Override
   public final ViewModel create(Class modelClass) {
      if (keys.containsKey(modelClass)) {
         // A keyed class cannot be built without CreationExtras, so this path ends in a throw.
         x1_2.o(modelClass);
         throw null;
      }
      return delegate.create(modelClass);
   }
}
