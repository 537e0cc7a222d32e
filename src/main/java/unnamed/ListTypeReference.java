package unnamed;

import java.util.List;

/**
 * This subclass keeps the full List<? extends InviteCode> type argument in its class signature.
 */
public final class ListTypeReference extends TypeHolder<List<? extends InviteCode>> {
}
