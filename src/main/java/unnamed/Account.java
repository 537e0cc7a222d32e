package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * An account logged in on this device (a row of AccountEntity): its instance, access token and
 * settings. id 0 means not stored yet; storing gives it an id.
 */
public final class Account implements Cloneable {
    public long id;
    public String domain;
    public String accessToken;
    public boolean isActive;
    public String accountId;
    public String username;
    public String displayName;
    public String profilePictureUrl;
    public boolean notificationsEnabled = true;
    public boolean notificationsStreamingEnabled = true;
    public boolean notificationsMentioned = true;
    public boolean notificationsFollowed = true;
    public boolean notificationsFollowRequested = true;
    public boolean notificationsReblogged = true;
    public boolean notificationsFavorited = true;
    public boolean notificationsPolls = true;
    public boolean notificationsEmojiReactions = true;
    public boolean notificationsChatMessages = true;
    public boolean notificationsSubscriptions = true;
    public boolean notificationsMove = true;
    public boolean notificationSound = true;
    public boolean notificationVibration = true;
    public boolean notificationLight = true;
    public boolean notificationGrouping = true;
    public boolean notificationsAlertOnTheirOwn = false;
    public boolean notificationsDismissIsSeen = false;
    /** Column notificationsOnlyFollowing: notify only of accounts this account follows. */
    public boolean filterFollows = false;
    /** Column notificationsOnlyFollowers: notify only of accounts that follow this account. */
    public boolean filterFollowers = false;
    /** Column notificationsMinFollowers: notify only of accounts with at least this many followers. */
    public int minFollowers = 0;
    /** Column notificationsSenderMatchAny: one met sender criterion is enough. */
    public boolean requireAll = false;
    public Status.Visibility defaultPostPrivacy = Status.Visibility.PUBLIC;
    public boolean defaultMediaSensitivity = false;
    public boolean alwaysShowSensitiveMedia = false;
    public boolean alwaysOpenSpoiler = false;
    public boolean mediaPreviewEnabled = true;
    public String lastNotificationId = "0";

    /** The account's notification cursor: the id of the last notification handed on. */
    public String getCursor() {
        return lastNotificationId;
    }

    public String activeNotifications = "[]";
    public List<CustomEmoji2> emojis = new ArrayList<>();
    public List tabPreferences = new ArrayList<>();
    public String notificationTypes = "[]";
    public String defaultFormattingSyntax = "";
    public Integer postExpiresIn;
    public String defaultPostLanguage = "";
    public String unifiedPushUrl = "";
    public String pushServerKey = "";
    public boolean unifiedPushUnavailable = false;
    public String clientId;
    public String clientSecret;
    public String api;
    public String scopes;
    /** The software of the account's server, as its node info names it (null while not known). */
    public Software serverType;

    public Account(String domain, String accessToken, String accountId, String username) {
        this.domain = domain;
        this.accessToken = accessToken;
        this.accountId = accountId;
        this.username = username;
    }

    /** Whether the app's UnifiedPush endpoint is subscribed to the account's server (its address kept). */
    public boolean hasPushSubscription() {
        return !unifiedPushUrl.isEmpty();
    }

    /** Whether the login lost its token (none a request could send; a new login gives one). */
    public boolean isExpired() {
        return !ServiceLogTag.shouldResume(accessToken);
    }

    /** Whether the account's login may post: its scopes hold write or write:statuses (a login without scopes recorded may). */
    public boolean canPost() {
        return scopes == null || java.util.Arrays.asList(scopes.split(" ")).stream().anyMatch(s -> s.equals("write") || s.equals("write:statuses"));
    }

    /** Whether the account's login may read the admin API: its scopes hold admin or admin:read (a login without scopes recorded may). */
    public boolean isModerator() {
        return scopes == null || java.util.Arrays.asList(scopes.split(" ")).stream().anyMatch(s -> s.equals("admin") || s.equals("admin:read"));
    }

    /** What the admin notification check keeps of the authorization prompt it showed: the hash of the account's id. */
    public String authorizationMarker() {
        return String.valueOf(Long.hashCode(id));
    }

    public long getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    /** The account's name for its server's health (TimelineViewModel observes it): its domain. */
    public String getName() {
        return domain;
    }

    /** The account's server (its domain), as the admin screens name it. */
    /** The account's server, as the domain profile's load (ProfileStateLoader) names it: its domain. */
    public String getHost() {
        return domain;
    }

    public String getServer() {
        return domain;
    }

    public String getUsername() {
        return username;
    }

    /** "@user@instance". */
    public String getFullName() {
        return "@" + username + "@" + domain;
    }

    /** "instance:serverAccountId": names this account across devices and notification channels. */
    public String getIdentifier() {
        return domain + ":" + accountId;
    }

    /** The key of the account in stores kept per account: its identifier. */
    public String accountKey() {
        return getIdentifier();
    }

    /**
     * The account's details as last stored (AccountManager keeps them at each save): a copy of its
     * fields that later changes to this row leave alone. A screen keeps the one of the account it
     * was opened for (GroupActivity's view model).
     */
    public transient Account details;

    /** Keeps a copy of the account's fields as they are now in details (the copy holds none itself). */
    public void keepDetails() {
        details = null;
        details = copyOf(this);
    }

    /** A copy of the account's fields (a row keeps one to tell when the active account changed). */
    public static Account copyOf(Account account) {
        try {
            return (Account) account.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
