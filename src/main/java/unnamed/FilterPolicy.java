package unnamed;

/**
 * How system notifications are grouped. NotificationFilters.getPolicyKey switches on the ordinal:
 * no group key, a key per chat/conversation/post, or that key only for the chosen types and one
 * shared group for the rest.
 */
public enum FilterPolicy {
    NONE,
    BY_SOURCE,
    BY_SOURCE_FOR_TYPES
}
