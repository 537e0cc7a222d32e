/*
 * Holds a fixed pool of four worker threads made by PoolThreadFactory, a volatile Handler slot and
 * a lock object, and builds asynchronous Handlers for a given Looper.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors extends ExecutorBase {
   public final ExecutorService executor = Executors.newFixedThreadPool(4, new PoolThreadFactory());
   public volatile Handler mainHandler;
   public final Object lock = new Object();

   public static Handler createHandler(Looper looper) {
      Handler handler;
      // From API 28 Handler.createAsync is public, so no reflection is needed; messages posted to
      // it are not held back by synchronization barriers.
      if (Build.VERSION.SDK_INT >= 28) {
         handler = Handler.createAsync(looper);
         return handler;
      } else {
         // Older releases reach the (Looper, Callback, boolean) constructor by reflection with
         // async set to true; any of the four reflective failures falls back to an ordinary
         // synchronous Handler.
         try {
            Constructor constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            handler = (Handler)constructor.newInstance(looper, null, true);
         } catch (IllegalAccessException e) {
            handler = new Handler(looper);
         } catch (InstantiationException e) {
            handler = new Handler(looper);
         } catch (NoSuchMethodException e) {
            handler = new Handler(looper);
         } catch (InvocationTargetException e) {
            handler = new Handler(looper);
         }

         return handler;
      }
   }
}
