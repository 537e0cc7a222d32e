package unnamed;

import java.util.Set;

/**
 * The space-usage keys that are parts of the server's database (the dashboard titles a space
 * usage made only of these "database"): every storage key the dashboard names except media and
 * files, which are kept outside it (a reading of the keys).
 */
public final class DatabaseKeys {
    public static final Set KEYS = Set.of("posts", "statistics", "logins", "messages", "accounts", "moderation", "federation", "other");

    private DatabaseKeys() {
    }
}
