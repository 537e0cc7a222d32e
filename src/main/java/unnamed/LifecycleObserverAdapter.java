/*
 * Bridges lifecycle events from a LifecycleOwner to observers through a single onStateChanged. In
 * one mode each concrete event calls the matching DefaultLifecycleObserver callback and is then
 * forwarded to an optional second observer. In the other mode the event is dispatched to handler
 * lists kept per event in an ObserverRegistry, which is looked up by the target's class when the
 * adapter is built.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.HashMap;
import java.util.List;

/**
 * The constructor picks the mode. Type 0 calls the DefaultLifecycleObserver, then an optional observer.
 * Type 1 dispatches through the ObserverRegistry for the target's class.
 */
public final class LifecycleObserverAdapter implements LifecycleEventObserver {
   /**
    * Fixed by which constructor ran, and read only to choose the branch in onStateChanged.
    */
   public final byte type;
   public final Object target;
   /**
    * In mode 0, the optional LifecycleEventObserver, which may be null. In mode 1, the
    * ObserverRegistry for the target's class.
    */
   public final Object handler;

   public LifecycleObserverAdapter(DefaultLifecycleObserver callbacks, LifecycleEventObserver observer) {
      this.type = 0;
      this.target = callbacks;
      this.handler = observer;
   }

   public LifecycleObserverAdapter(Object object) {
      this.type = 1;
      this.target = object;
      ClassRegistry registry = ClassRegistry.INSTANCE;
      Class targetClass = object.getClass();
      // Cached registries are looked up by class; on a miss, createHandler builds one for this
      // class.
      ObserverRegistry cached = (ObserverRegistry)registry.handlersByClass.get(targetClass);
      Object resolved = cached;
      if (cached == null) {
         resolved = registry.createHandler(targetClass, null);
      }

      this.handler = resolved;
   }

   @Override
   public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      byte type = this.type;
      Object target = this.target;
      Object handler = this.handler;
      switch (type) {
         case 0:
            DefaultLifecycleObserver callbacks = (DefaultLifecycleObserver)target;
            switch (event) {
               case ON_CREATE:
                  callbacks.onCreate(source);
                  break;
               case ON_START:
                  callbacks.onStart(source);
                  break;
               // These events also reach the observer below.
               case ON_PAUSE:
                  callbacks.onPause(source);
                  break;
               case ON_STOP:
                  callbacks.onStop(source);
                  break;
               case ON_RESUME:
                  callbacks.onResume(source);
                  break;
               case ON_DESTROY:
                  callbacks.onDestroy(source);
                  break;
               case ON_ANY:
                  // ON_ANY is rejected as an incoming event, and neither the callbacks nor the
                  // second observer run for it.
                  CollectionFactory.throwIllegalArgumentMessage("ON_ANY must not been send by anybody");
                  return;
               default:
                  ErrorReporter.reportUnknownEvent();
                  return;
            }

            // Reached after every concrete event, so the second observer always sees the event
            // after the matching callback.
            LifecycleEventObserver observer = (LifecycleEventObserver)handler;
            if (observer != null) {
               observer.onStateChanged(source, event);
            }
            break;
         default:
            // Handlers registered for the exact event run first, then those registered for ON_ANY;
            // both lists receive the real event and the target.
            HashMap observers = ((ObserverRegistry)handler).eventObservers;
            ObserverRegistry.dispatch((List)observers.get(event), source, event, target);
            ObserverRegistry.dispatch((List)observers.get(Lifecycle.Event.ON_ANY), source, event, target);
      }

   }
}
