/*
 * Decides how notifications are grouped and which ones an account's sender filters keep.
 * getFilterKey derives a grouping key from a notification's type, chat, conversation or status.
 * getPolicyKey applies that key according to a FilterPolicy and a set of explicit types.
 * hasAnyFilter and matchesFilters read the account's follow, follower and minimum-follower
 * settings, and moderation notifications are exempt. shouldAllow combines a block flag, a filter
 * result and the moderation flag into one decision, and create builds the NotificationFilterKey
 * for the notification list.
 */
package unnamed;

import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.ListIterator;

public abstract class NotificationFilters {
    public static final String getFilterKey(Notification notification) {
        Status status = notification.getStatus();
        Notification.Type type = notification.getType();
        // The case numbers come from NotificationTypeSwitchMap's table, indexed by the type's
        // ordinal.
        switch (NotificationTypeSwitchMap.$SwitchMap$unnamed$bk5[type.ordinal()]) {
            case 1:
                ChatMessage chatMessage = notification.getChatMessage();
                String chatId = chatMessage != null ? chatMessage.getChatId() : null;
                return StringUtils.join("chat:", chatId);
            case 2:
                String id = notification.getId();
                return StringUtils.join("warning:", id);
            case 3:
            case 4:
            case 5:
                return notification.getType().getPresentation();
            case 6:
            case 7:
                return "admin:reports";
            case 8:
                return "admin:sign-ups";
            default:
                if (status == null) {
                    return notification.getType().getPresentation();
                }
                // A non-empty conversation id puts every notification of that conversation under
                // one key. getConversationId must not return null here.
                if (status.getConversationId().length() > 0) {
                    String conversationId = status.getConversationId();
                    return StringUtils.join("conversation:", conversationId);
                }
                // Mentions and statuses group under the post they reply to, or their own post when
                // they reply to nothing. For example, a mention replying to 42 gets "post:" joined
                // with 42.
                if (notification.getType() == Notification.Type.MENTION || notification.getType() == Notification.Type.STATUS) {
                    String postId = status.getInReplyToId();
                    if (postId == null) {
                        postId = status.getId();
                    }
                    return StringUtils.join("post:", postId);
                }
                // Any other type with a status is keyed by the status's own id, even when that
                // status is itself a reply.
                String id2 = status.getId();
                return StringUtils.join("post:", id2);
        }
    }

    public static final boolean isModerationNotification(Notification notification) {
        notification.getClass();
        // Polls count as moderation notifications here as well, so they also bypass sender
        // filters.
        return notification.getType() == Notification.Type.POLL || notification.getType() == Notification.Type.MODERATION_WARNING || notification.getType().isAdmin();
    }

    /**
     * A blocked notification is always refused. A moderation notification passes even when a
     * filter matches, and any other notification passes only when no filter matches. For example,
     * (false, true, false) gives false.
     */
    public static final boolean shouldAllow(boolean blocked, boolean filterMatches, boolean isModeration) {
        return !blocked && (isModeration || !filterMatches);
    }

    public static final String getPolicyKey(Notification notification, FilterPolicy policy, HashSet explicitTypes) {
        policy.getClass();
        // Ordinal 0 means no grouping (null). Ordinal 1 groups every notification by its filter
        // key. Ordinal 2 groups only the types in explicitTypes and puts the rest under "all".
        // Higher ordinals go to TypeDispatcher.throwUnsupported.
        switch (policy.ordinal()) {
            case 0:
                return null;
            case 1:
                return getFilterKey(notification);
            case 2:
                if (explicitTypes.contains(notification.getType())) {
                    return getFilterKey(notification);
                }
                return "all";
            default:
                TypeDispatcher.throwUnsupported();
                return null;
        }
    }

    /** Whether the account filters the senders of its notifications at all. */
    public static final boolean shouldFilter(Account account) {
        return hasAnyFilter(account);
    }

    public static final boolean hasAnyFilter(Account account) {
        account.getClass();
        // The follower threshold counts only when it is above zero, so 0 or a negative value
        // disables it.
        return hasAccountFilter(account) || account.minFollowers > 0;
    }

    public static final boolean hasAccountFilter(Account account) {
        account.getClass();
        return account.filterFollows || account.filterFollowers;
    }

    public static final boolean matchesFilters(Account account, Notification notification, Relationship senderRelationship) {
        account.getClass();
        if (isModerationNotification(notification)) {
            return true;
        }
        // Each enabled setting adds one boolean criterion.
        List accountCriteria = AppUtils.createBuffer();
        if (account.filterFollows) {
            // A missing relationship counts as meeting the follow and follower criteria.
            accountCriteria.add(senderRelationship != null ? senderRelationship.isFollowing() : true);
        }
        if (account.filterFollowers) {
            accountCriteria.add(senderRelationship != null ? senderRelationship.isFollowedBy() : true);
        }
        if (account.minFollowers > 0) {
            // The sender meets the threshold at exactly minFollowers followers. With 10 required,
            // a sender with 10 passes.
            accountCriteria.add(notification.getAccount().getFollowersCount() >= account.minFollowers);
        }
        List filters = AppUtils.freezeBuilder(accountCriteria);
        // With no setting enabled there is nothing to fail, so every notification matches.
        if (filters.isEmpty()) {
            return true;
        }
        // With requireAll every criterion has to hold, otherwise any one is enough.
        if (account.requireAll) {
            ListIterator iterator = filters.listIterator(0);
            while (iterator.hasNext()) {
                if (!(Boolean) iterator.next()) {
                    return false;
                }
            }
            return true;
        }
        // For example, with filterFollows and minFollowers 10, an unfollowed sender with 15
        // followers gives [false, true]. That fails under requireAll and matches here.
        ListIterator iterator = filters.listIterator(0);
        while (iterator.hasNext()) {
            if ((Boolean) iterator.next()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The notifications list's filter: every known type but those in excludedTypes (the server's
     * page leaves out the types it does not report); excludeMuted as NotificationFilterKey takes it.
     */
    public static final NotificationFilterKey create(Set excludedTypes, boolean excludeMuted) {
        List types = new ArrayList();
        for (Notification.Type type : Notification.Type.values()) {
            // UNKNOWN is never included, whatever excludedTypes holds.
            if (type != Notification.Type.UNKNOWN && !excludedTypes.contains(type)) {
                types.add(type);
            }
        }
        return new NotificationFilterKey(types, excludeMuted);
    }
}
