package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

/**
 * isEnabled defaults to false; implementations must override it to opt in.
 */
public interface AdminDataSource {
    default boolean isEnabled() {
        return false;
    }

    Object loadPage(Continuation continuation);

    Object loadNext(Continuation continuation);

    StateFlow getState();
}
