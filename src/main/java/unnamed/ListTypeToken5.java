package unnamed;

import java.util.List;

/**
 * This subclass keeps List of MisskeyNote as a generic type at runtime.
 */
public final class ListTypeToken5 extends GenericTypeRef<List<? extends MisskeyNote>> {
}
