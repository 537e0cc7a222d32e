package unnamed;

/** Owns a group of requests: their registry is read and changed only under its lock. */
public final class GroupOwner {
    public final Object lock = new Object();
}
