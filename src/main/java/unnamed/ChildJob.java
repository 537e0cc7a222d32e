package unnamed;

import kotlinx.coroutines.Job;

/**
 * A Cancellable that also exposes its parent job and a hook for failures.
 */
public interface ChildJob extends Cancellable {
    /**
     * Returns the parent job.
     */
    Job getParent();

    /**
     * Returns whether the child job should handle the failure or not.
     */
    boolean handleFailure(Throwable throwable);
}
