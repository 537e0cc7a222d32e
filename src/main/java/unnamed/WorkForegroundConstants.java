/*
 * Holds a notification id of zero; loading the class also calls FilterUtils.createTag with the
 * runnable's name.
 */
package unnamed;

public abstract class WorkForegroundConstants {
   public static final int NOTIFICATION_ID;

   static {
      NOTIFICATION_ID = 0;
      FilterUtils.createTag("WorkForegroundRunnable");
   }
}
