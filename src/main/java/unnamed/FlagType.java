package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Helpers that callers name on one holder: the starter of the discovery screen (DiscoveryActivity),
 * which shows the timeline of a TimelineKind2 ("discoveryKind", the constant's name) for an
 * optional subject ("discoverySubject", such as a post's id for its edit history). The screen is
 * named by class name, as it is left out of the build.
 */
public final class FlagType {
    private FlagType() {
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
