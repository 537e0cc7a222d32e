package unnamed;

/**
 * The admin notification categories. Ordinal 0 is reports and 1 is sign-ups, as the admin
 * notifier's switches read them; [key] names the category in stored settings, tags and channel ids.
 */
public enum AccountInfo2 {
    REPORTS("reports"),
    SIGN_UPS("sign_ups");

    /** The categories in order, as Kotlin's enum entries. */
    public static final kotlin.enums.EnumEntries<AccountInfo2> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String key;

    AccountInfo2(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
