package unnamed;

import java.util.List;

/**
 * The subclass records List<? extends UserIp> as its generic superclass, which stays readable at
 * runtime.
 */
public final class ListTypeToken10 extends GenericTypeToken<List<? extends UserIp>> {
}
