package unnamed;

/**
 * What an IP block keeps the addresses it covers from doing: signing up only with approval,
 * signing up at all, or reaching the server at all (Mastodon's ip block severities).
 */
public enum RegistrationMode {
    SIGN_UP_REQUIRES_APPROVAL,
    SIGN_UP_BLOCK,
    NO_ACCESS;

    /** The constants in order, as Kotlin's entries. */
    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
