package unnamed;

/** Parses one block of the node tree and owns the block node it fills. */
public abstract class BlockHandler {
    public abstract NodeSink getBlock();

    /** Whether the block may hold other blocks; plain blocks may not. */
    public boolean isContainer() {
        return false;
    }
}
