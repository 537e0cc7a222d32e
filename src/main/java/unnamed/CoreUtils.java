package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * Small helpers of several libraries (Kotlin, kotlinx.coroutines, AndroidX) and the key of the
 * stored admin role of an account.
 */
public final class CoreUtils {
    private CoreUtils() {
    }

    /**
     * The rows a sink's statuses, accounts and conversations are stored as: a status as its stored
     * form under its id, an account as its JSON with its lower-case handle and domain, a conversation
     * with a last status as its account ids, that status' id and its unread flag, a notification as
     * its stored form, a thread's context as its ancestors' and descendants' ids. A status, account
     * or notification whose JSON cannot be written, or is longer than 512 × 1024 characters, is left out.
     */
    public static CacheSnapshot buildCacheSnapshot(com.fenbevex.tusky.components.store.StoreCodec codec, AdminActionSink sink) {
        CacheSnapshot snapshot = new CacheSnapshot();
        for (com.fenbevex.tusky.entity.Status status : sink.statuses.values()) {
            try {
                FilterRule row = codec.toStoredStatus(status);
                if (row.json.length() <= 524288) {
                    snapshot.statusEntries.add(new kotlin.Pair<>(status.getId(), row));
                }
            } catch (RuntimeException e) {
                Logging.log(e);
            }
        }
        for (Account3 account : sink.accounts.values()) {
            try {
                String json = codec.gson.toJson(account);
                String host = android.net.Uri.parse(account.getUrl()).getHost();
                String domain = host == null || host.isEmpty() ? null : host.toLowerCase(java.util.Locale.ROOT);
                if (json.length() <= 524288) {
                    snapshot.accountEntries.add(new FieldEntry(account.getId(), json, account.getUsername().toLowerCase(java.util.Locale.ROOT), domain, true));
                }
            } catch (RuntimeException e) {
                Logging.log(e);
            }
        }
        for (Conversation conversation : sink.conversations.values()) {
            com.fenbevex.tusky.entity.Status lastStatus = conversation.getLastStatus();
            if (lastStatus == null) {
                continue;
            }
            java.util.ArrayList ids = new java.util.ArrayList<>();
            for (Object account : conversation.getAccounts()) {
                ids.add(((Account3) account).getId());
            }
            snapshot.conversationEntries.add(new FilterSettingEntry(conversation.getId(),
                    com.fenbevex.tusky.components.store.StoreCodec.toJsonArray(ids), lastStatus.getId(), conversation.getUnread()));
        }
        for (com.fenbevex.tusky.entity.Notification notification : sink.notifications.values()) {
            try {
                StatusFilterEntry row = codec.toStoredNotification(notification);
                if (row.json.length() <= 524288) {
                    snapshot.notificationEntries.add(new kotlin.Pair<>(notification.getId(), row));
                }
            } catch (RuntimeException e) {
                Logging.log(e);
            }
        }
        for (java.util.Map.Entry<String, StatusContext> entry : sink.contexts.entrySet()) {
            String ancestors = com.fenbevex.tusky.components.store.StoreCodec.toJsonArray(statusIds(entry.getValue().getAncestors()));
            String descendants = com.fenbevex.tusky.components.store.StoreCodec.toJsonArray(statusIds(entry.getValue().getDescendants()));
            // The limit holds for both lists together.
            if (ancestors.length() + descendants.length() <= 524288) {
                snapshot.contextEntries.add(new kotlin.Triple<>(entry.getKey(), ancestors, descendants));
            }
        }
        return snapshot;
    }

    private static java.util.ArrayList statusIds(java.util.List statuses) {
        java.util.ArrayList ids = new java.util.ArrayList<>();
        for (Object status : statuses) {
            ids.add(((com.fenbevex.tusky.entity.Status) status).getId());
        }
        return ids;
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    public static void setTooltip(View view, CharSequence text) {
        TooltipCompat.setTooltipText(view, text);
    }

    /** Hands an uncaught coroutine failure to the context's handler (or the thread's). */
    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    /** Parallelism of a limited dispatcher must be at least one. */
    public static void requireParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    public static void checkArgument(boolean expression, String template, int value) {
        if (!expression) {
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** The preferences key of the admin role stored for an account of a server. */
    public static String adminRoleKey(String domain, String accountId) {
        return "admin_role_" + domain + "_" + accountId;
    }
}
