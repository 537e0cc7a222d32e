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

    /** Whether the source's state holds no items (a state that is no collection counts as none). */
    default boolean isEmpty() {
        Object value = getState().getValue();
        return !(value instanceof java.util.Collection) || ((java.util.Collection) value).isEmpty();
    }

    Object loadPage(Continuation continuation);

    Object loadNext(Continuation continuation);

    StateFlow getState();
}
