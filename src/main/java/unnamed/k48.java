package unnamed;

/** Owner of the actions that ActionRunnable posts: d(false) for kind 0, a() for every other kind. */
public interface k48 {
    void a();

    void d(boolean z);
}
