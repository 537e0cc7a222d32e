package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** The intents a moderation notification opens. */
public final class NotificationActions {
    private NotificationActions() {
    }

    /**
     * Opens the admin screen of route for the account (the admin hub when there is no route); the
     * tag keeps each notification's intent apart.
     */
    public static PendingIntent createReviewIntent(Context context, Account account, AdminRoute route, String tag) {
        Intent intent = route == null ? BadgeFactory.createIntent(context, account.id)
                : BadgeFactory.createIntent(context, account.id, route.section, route.id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, tag.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
