/*
 * Recognizes servers of the Misskey family by software name. isFork trims the identifier,
 * lower-cases it and checks it against the fixed FORK_NAMES set.
 */
package unnamed;

import java.util.Locale;
import java.util.Set;

/**
 * Software names of Misskey and its forks.
 */
public abstract class ForkDetector {
    public static final Set FORK_NAMES = ArrayUtils.setOf(
            new String[]{"misskey", "sharkey", "cherrypick", "tanukey", "nijimiss", "yojo-art", "kokonect-link", "hajkey", "calckey", "firefish", "iceshrimp", "catodon", "magnetar", "foundkey", "meisskey"});

    public static boolean isFork(final String identifier) {
        // Locale.ROOT keeps lower-casing the same on every device locale. For example, " Sharkey "
        // matches as sharkey.
        return CollectionUtils.contains(FORK_NAMES, StringUtils2.trim(identifier).toString().toLowerCase(Locale.ROOT));
    }
}
