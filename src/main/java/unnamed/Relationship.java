/*
 * Holds one pair of accounts' relationship flags and exposes them through getters, several of
 * which are repeated under is-names or under group and block names. The object is filled by Gson
 * from JSON or built directly. SerializedName ties the snake_case keys to the camelCase fields,
 * and the other keys match the field names. equals and hashCode cover all thirteen fields, so two
 * relationships fetched with the same values compare equal.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * The server's relationship between the signed-in account and the account with this id (Mastodon's
 * Relationship entity, also built from Misskey relations). Immutable; changes go through copyWith.
 */
public final class Relationship implements GroupRelationship {
    /**
     * The account the relationship is about. It is part of equality, so the same flags for two
     * different accounts are not equal.
     */
    private final String id;
    private final boolean following;
    /**
     * Read from the JSON key followed_by. The other three annotated fields map the same way from
     * their snake_case keys.
     */
    @SerializedName("followed_by")
    private final boolean followedBy;
    private final boolean blocking;
    private final boolean muting;
    @SerializedName("muting_notifications")
    private final boolean mutingNotifications;
    private final boolean requested;
    @SerializedName("showing_reblogs")
    private final boolean showingReblogs;
    /**
     * Boxed, like notifying, so null can record a value the server left out, apart from false.
     */
    private final Boolean subscribing;
    @SerializedName("domain_blocking")
    private final boolean blockingDomain;
    private final String note;
    private final Boolean notifying;
    /**
     * Null when not given. RelationshipOptions treats a null list on its own side as matching any
     * list.
     */
    private final List<String> languages;

    public Relationship(String id, boolean following, boolean followedBy, boolean blocking, boolean muting, boolean mutingNotifications, boolean requested, boolean showingReblogs, Boolean subscribing, boolean blockingDomain, String note, Boolean notifying, List<String> languages) {
        this.id = id;
        this.following = following;
        this.followedBy = followedBy;
        this.blocking = blocking;
        this.muting = muting;
        this.mutingNotifications = mutingNotifications;
        this.requested = requested;
        this.showingReblogs = showingReblogs;
        this.subscribing = subscribing;
        this.blockingDomain = blockingDomain;
        this.note = note;
        this.notifying = notifying;
        this.languages = languages;
    }

    /**
     * A copy with the given values. The mask counts the fields in declaration order (id 0 ... languages
     * 12); a set bit keeps the relationship's own value for that field. muting (4) and
     * mutingNotifications (5) have no argument and always stay.
     */
    public static Relationship copyWith(Relationship r, String id, boolean following, boolean followedBy, boolean blocking, boolean requested, boolean showingReblogs, Boolean subscribing, boolean blockingDomain, String note, Boolean notifying, List languages, int mask) {
        // Example: mask 1025 (1 + 1024) keeps r's id and note and takes every other argument. Mask
        // 0 takes all the arguments, with muting and mutingNotifications still copied from r. Bits
        // 16 and 32 change nothing.
        return new Relationship(
                (mask & 1) != 0 ? r.id : id,
                (mask & 2) != 0 ? r.following : following,
                (mask & 4) != 0 ? r.followedBy : followedBy,
                (mask & 8) != 0 ? r.blocking : blocking,
                r.muting,
                r.mutingNotifications,
                (mask & 64) != 0 ? r.requested : requested,
                (mask & 128) != 0 ? r.showingReblogs : showingReblogs,
                (mask & 256) != 0 ? r.subscribing : subscribing,
                (mask & 512) != 0 ? r.blockingDomain : blockingDomain,
                (mask & 1024) != 0 ? r.note : note,
                (mask & 2048) != 0 ? r.notifying : notifying,
                (mask & 4096) != 0 ? r.languages : (List<String>) languages);
    }

    public String getId() {
        return id;
    }

    /**
     * getFollowing and isFollowing return the same field. Kotlin code reads the first one as
     * relationship.following.
     */
    public boolean getFollowing() {
        return following;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean getFollowedBy() {
        return followedBy;
    }

    public boolean isFollowedBy() {
        return followedBy;
    }

    public boolean getBlocking() {
        return blocking;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public boolean getMuting() {
        return muting;
    }

    public boolean isMuting() {
        return muting;
    }

    /** Whether the user blocks the account. */
    public boolean isBlocked() {
        return blocking;
    }

    /** Whether the user mutes the account. */
    public boolean isMuted() {
        return muting;
    }

    /** Whether the user hides the account's whole server (a domain block). */
    public boolean isSuspended() {
        return blockingDomain;
    }

    public boolean getMutingNotifications() {
        return mutingNotifications;
    }

    public boolean getRequested() {
        return requested;
    }

    /** A member of a group follows it. */
    @Override
    public boolean isMember() {
        return following;
    }

    @Override
    public boolean isRequested() {
        // The group interface's pending request, which is the same value getRequested returns.
        return requested;
    }

    public boolean getShowingReblogs() {
        return showingReblogs;
    }

    public boolean isShowingReblogs() {
        return showingReblogs;
    }

    /**
     * Null when the JSON had no subscribing value.
     */
    public Boolean getSubscribing() {
        return subscribing;
    }

    public boolean getBlockingDomain() {
        return blockingDomain;
    }

    public String getNote() {
        return note;
    }

    /**
     * Null when the server sent no notifying value. RelationshipOptions compares it as a Boolean
     * object against its own flag.
     */
    public Boolean getNotifying() {
        return notifying;
    }

    public List<String> getLanguages() {
        return languages;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false.
        if (!(obj instanceof Relationship)) {
            return false;
        }
        Relationship o = (Relationship) obj;
        // The flags compare with ==. The five reference fields go through Objects.equals, under
        // which two nulls are equal and two lists are equal by content.
        return following == o.following && followedBy == o.followedBy && blocking == o.blocking && muting == o.muting
                && mutingNotifications == o.mutingNotifications && requested == o.requested && showingReblogs == o.showingReblogs
                && blockingDomain == o.blockingDomain && Objects.equals(id, o.id) && Objects.equals(subscribing, o.subscribing)
                && Objects.equals(note, o.note) && Objects.equals(notifying, o.notifying) && Objects.equals(languages, o.languages);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals checks, in declaration order, so equal
        // relationships always have equal hashes.
        return Objects.hash(id, following, followedBy, blocking, muting, mutingNotifications, requested, showingReblogs, subscribing, blockingDomain, note, notifying, languages);
    }
}
