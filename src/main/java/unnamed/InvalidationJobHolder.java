package unnamed;

import kotlinx.coroutines.Job;

/**
 * A paging source's loader as its invalidation callback sees it: the job that watches the source's
 * tables, none until the first load starts it (DispatchTask kind 10 cancels it).
 */
public final class InvalidationJobHolder {
    public Job job;
}
