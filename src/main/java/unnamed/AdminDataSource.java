package unnamed;

/**
 * isEnabled defaults to false; implementations must override it to opt in.
 */
public interface AdminDataSource {
    default boolean isEnabled() {
        return false;
    }

    Object loadPage(SuspendFrame continuation);

    Object loadNext(ResultSource continuation);

    StateStream getState();
}
