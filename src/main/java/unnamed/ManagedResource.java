package unnamed;

/**
 * Base for AutoCloseable resources: close() simply calls onRelease(), which is empty here, so
 * subclasses supply the release work.
 */
public abstract class ManagedResource implements AutoCloseable {
    public final ResourceOwner owner;
    public final ColorParser pendingBuffer;
    public Object payload;

    public ManagedResource(ResourceOwner resourceOwner, long j) {
        this.owner = resourceOwner;
        this.pendingBuffer = new ColorParser((byte) 23);
    }

    public void onRelease() {
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        onRelease();
    }
}
