package unnamed;

/**
 * Gives the thread a ThreadHolder stands for.
 */
public abstract class ThreadHolderBase {
    public abstract Thread getThread();
}
