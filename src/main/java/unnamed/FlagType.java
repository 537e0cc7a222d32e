package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Helpers that callers name on one holder: the key of an action on an account (forAccount), and the starter of the discovery screen (DiscoveryActivity),
 * which shows the timeline of a TimelineKind2 ("discoveryKind", the constant's name) for an
 * optional subject ("discoverySubject", such as a post's id for its edit history). The screen is
 * named by class name, as it is left out of the build.
 */
public final class FlagType {
    /** The key of no account in particular (FeatureFlags.DEFAULT_FLAG). */
    public static final FlagType NONE = new FlagType();

    /** What a key of a running account action names: the account's id. */
    public final String accountId;

    private FlagType() {
        this(null);
    }

    private FlagType(String accountId) {
        this.accountId = accountId;
    }

    /**
     * The key under which an action on the account runs in an admin view model (selectItem), so a
     * second tap does not start it again while it runs.
     */
    public static FlagType forAccount(Account2 account) {
        return new FlagType(account.id);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FlagType && java.util.Objects.equals(accountId, ((FlagType) other).accountId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(accountId);
    }

    public static Intent newIntent(Context context, TimelineKind2 kind) {
        return newIntent(context, kind, null);
    }

    public static Intent newIntent(Context context, TimelineKind2 kind, String subject) {
        Intent intent = new Intent().setClassName(context, "com.fenbevex.tusky.components.discovery.DiscoveryActivity")
                .putExtra("discoveryKind", kind.name());
        if (subject != null) {
            intent.putExtra("discoverySubject", subject);
        }
        return intent;
    }
}
