package unnamed;

/** Something whose release is posted to run later (RunnableTask kind 9). */
public interface DeferredRelease {
    void release();
}
