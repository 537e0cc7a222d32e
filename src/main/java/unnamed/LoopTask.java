package unnamed;

/**
 * A task queued on an EventLoop and run by its processNextTask.
 */
public abstract class LoopTask implements Runnable {
}
