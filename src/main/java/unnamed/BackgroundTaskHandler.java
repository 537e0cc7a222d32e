/*
 * Ignores cancellation, and runs each task by running a SurfaceListener built around the job on
 * the calling thread.
 */
package unnamed;

import android.content.Context;

public class BackgroundTaskHandler implements TaskHandler {
   @Override
   public void cancelTask(TaskJob job) {
   }

   @Override
   public void runTask(Context context, TaskPayload payload, TaskJob job) {
      (new SurfaceListener(job, (byte)6)).run();
   }
}
