package unnamed;

import android.app.Notification;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;

/** Tracks when bubble notifications were last posted. */
public abstract class BubbleTracker {
    /** A map that keeps track of the latest post time for each notification. */
    public static final HashMap recentPosts = new HashMap();

    /**
     * Returns true if the notification carries the bubble flag, or was posted in the last 3 seconds.
     */
    public static boolean wasRecentlyPosted(String key, Notification notification) {
        // Below API 30 the answer is always false.
        if (Build.VERSION.SDK_INT >= 30) {
            if ((notification.flags & 0x1000) != 0) {
                return true;
            }
            // A key never recorded counts as not recent.
            Long post = (Long) recentPosts.get(key);
            if (post == null) return false;
            long lastPost = post;
            // Needs bubble metadata and a timestamp under 3000 ms old: recorded at 10000, true at
            // 12999, false at 13000.
            if (FutureResults.getBubbleMetadata(notification) != null
                    && SystemClock.elapsedRealtime() - lastPost < 3000L) {
                return true;
            }
            return false;
        }
        return false;
    }

    /** Returns bubble settings that point to the given shortcut. */
    public static BubbleConfig buildBubbleMetadata(String shortcutId, boolean previouslyPosted) {
        if (!TextUtils.isEmpty(shortcutId)) {
            int bubbleDesiredHeight = Math.max(0, 600);
            int flags = 0;
            if (previouslyPosted) {
                // Bit 2 is set only for notifications posted before.
                flags |= 2;
            }
            BubbleConfig bubbleMetadata =
                    new BubbleConfig();
            bubbleMetadata.intent = null;
            bubbleMetadata.icon = null;
            bubbleMetadata.desiredHeight = bubbleDesiredHeight;
            bubbleMetadata.desiredHeightResId = 0;
            bubbleMetadata.deleteIntent = null;
            bubbleMetadata.shortcutId = shortcutId;
            bubbleMetadata.flags = flags;

            return bubbleMetadata;
        }
        // Null or empty shortcut ids are reported and yield null.
        ErrorReporter.report("Bubble requires a non-null shortcut id");
        return null;
    }

    /** Record the time when notification is posted for future reference. */
    public static void recordPosted(String key, Notification notification) {
        final HashMap recentPosts = BubbleTracker.recentPosts;
        // A timestamp is stored only while wasRecentlyPosted holds; with no entry yet, that needs
        // the 0x1000 flag. Anything else drops the key.
        if (notification != null && wasRecentlyPosted(key, notification)) {
            recentPosts.put(key, Long.valueOf(SystemClock.elapsedRealtime()));
        } else {
            recentPosts.remove(key);
        }
    }
}
