package unnamed;

import java.util.List;

/**
 * Type token that captures List<? extends ListItem> for generic lookups.
 */
public final class ListTypeToken extends GenericTypeReference<List<? extends ListItem>> {
}
