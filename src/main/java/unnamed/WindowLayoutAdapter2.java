/*
 * Receives window layout info, converts it with the stored context and passes the result to every
 * registered listener. The last converted layout is cached, so a listener added later gets it at
 * once. One lock guards both the cache and the listener set, so a listener added during an update
 * cannot miss that update.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.reflection.Consumer2;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutAdapter2 implements ValueConsumer, Consumer2 {
   public final Context context;
   public final ReentrantLock lock;
   public final LinkedHashSet listeners;
   public LayoutInfo windowLayout;

   public WindowLayoutAdapter2(Context context) {
      this.context = context;
      this.lock = new ReentrantLock();
      this.listeners = new LinkedHashSet();
   }

   public final void addListener(LayoutConsumer listener) {
      ReentrantLock lock = this.lock;
      lock.lock();

      try {
         LayoutInfo layout = this.windowLayout;
         if (layout != null) {
            // The cached layout is delivered while the lock is held, so listener code must not
            // block on this adapter.
            listener.accept(layout);
         }

         // The set ignores a listener that is already present and notifies listeners in the order
         // they were added.
         this.listeners.add(listener);
      } finally {
         lock.unlock();
      }

   }

   public void accept(Object value) {
      WindowLayoutInfo info = (WindowLayoutInfo)value;
      // A null info throws NullPointerException before the lock is taken.
      info.getClass();
      ReentrantLock lock = this.lock;
      lock.lock();

      try {
         LayoutInfo layout = this.windowLayout = WindowLayoutConverter.convert(this.context, info);
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ValueConsumer listener = (ValueConsumer)iterator.next();
            listener.accept(layout);
         }

      } finally {
         lock.unlock();
      }
   }
}
