/*
 * A lifecycle observer that does one of two jobs, picked by kind. With kind 0, first is an
 * OnBackPressedDispatcher and second the activity, and on ON_CREATE the activity's
 * OnBackInvokedDispatcher is handed to that dispatcher. With any other kind, first is the
 * lifecycle event to watch and second a coroutine Job, which is cancelled when that event arrives.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import android.app.Activity;
import android.window.OnBackInvokedDispatcher;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.Job;

public final class BackDispatchObserver implements LifecycleEventObserver {
   public final byte kind;
   public final Object first;
   public final Object second;

   public BackDispatchObserver(Object first, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      byte kind = this.kind;
      Object second = this.second;
      Object first = this.first;
      switch (kind) {
         case 0:
            OnBackPressedDispatcher dispatcherHolder = (OnBackPressedDispatcher)first;
            Activity activity = (BaseActivity)second;
            if (event == Lifecycle.Event.ON_CREATE) {
               OnBackInvokedDispatcher dispatcher = activity.getOnBackInvokedDispatcher();
               // Throws NullPointerException if the activity gave no dispatcher, before it is
               // handed on.
               dispatcher.getClass();
               dispatcherHolder.setOnBackInvokedDispatcher(dispatcher);
            }
            break;
         default:
            Lifecycle.Event targetEvent = (Lifecycle.Event)first;
            Job job = (Job)second;
            if (event == targetEvent) {
               job.cancel(null);
            }
      }

   }
}
