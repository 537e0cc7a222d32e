package unnamed;

/** Owner of the actions that ActionRunnable posts: d(false) for kind 0, a() for every other kind. */
public interface ActionRunnableOwner {
    void a();

    void d(boolean z);
}
