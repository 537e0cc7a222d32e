/*
 * Thread factory that gives each new thread the stored name; type 0 also raises the thread's
 * priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
   public final byte type;
   public final String name;

   public NamedThreadFactory(String name, byte type) {
      this.type = type;
      this.name = name;
   }

   public final Thread newThread(Runnable runnable) {
      byte type = this.type;
      String name = this.name;
      switch (type) {
         case 0:
            Thread thread = new Thread(runnable, name);
            // 10 is Thread.MAX_PRIORITY; any other type keeps the priority inherited from the
            // creating thread.
            thread.setPriority(10);
            return thread;
         default:
            return new Thread(runnable, name);
      }
   }
}
