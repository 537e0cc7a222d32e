package unnamed;

import android.content.Context;

/** Runs and cancels background tasks (BackgroundTaskHandler runs each at once). */
public interface TaskHandler {
    void cancelTask(TaskJob job);

    void runTask(Context context, TaskPayload payload, TaskJob job);
}
