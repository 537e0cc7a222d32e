package unnamed;

import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;

/**
 * A bubble's settings as BubbleTracker.buildBubbleMetadata fills them in: the fields it sets, as
 * NotificationCompat's BubbleMetadata holds them (flag 2 suppresses the notification).
 */
public final class BubbleConfig {
    public PendingIntent intent;
    public IconCompat icon;
    public int desiredHeight;
    public int desiredHeightResId;
    public PendingIntent deleteIntent;
    public String shortcutId;
    public int flags;
}
