package unnamed;

/** Something released through RunnableTask kind 16, posted to run later. */
public interface OwnerContainer {
    void release();

    static void release(OwnerContainer container) {
        container.release();
    }
}
