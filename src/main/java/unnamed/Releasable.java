package unnamed;

/** Something holding a resource until it is released (DispatchTask's default kind). */
public interface Releasable {
    void release();
}
