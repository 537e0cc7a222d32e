package unnamed;

/** Releases what holds a resource (DispatchTask's default kind). */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static void release(Releasable releasable) {
        releasable.release();
    }
}
