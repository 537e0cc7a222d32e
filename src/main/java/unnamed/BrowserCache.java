package unnamed;

/**
 * SubscriptionType's companion (kind 0, the one MainViewModel makes): a type by its saved name.
 */
public final class BrowserCache {
    public final byte kind;

    public BrowserCache(byte kind) {
        this.kind = kind;
    }

    /** The type named name; null for no name or a name no type has. */
    public static SubscriptionType fromValue(String name) {
        for (SubscriptionType type : SubscriptionType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
