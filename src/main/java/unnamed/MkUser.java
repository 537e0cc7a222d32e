/*
 * Holds one user profile as an immutable value: forty-two final fields, each readable through a
 * getter, with equals, hashCode and toString each covering every field. The only constructor takes
 * id, username, name and avatarUrl, rejects a null id or username, and sets every other field to
 * null, so those other getters return null for any instance it builds. getFullUsername builds a
 * handle from username and host. Objects2, Strings and ViewHelpers provide the per-field
 * comparison, hash-combining and string-building steps used by equals, hashCode and toString.
 */
package unnamed;

import java.util.Date;
import java.util.List;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;

/**
 * Declared final, so no subclass can add state that the instanceof check in equals would ignore,
 * and equality between two MkUser objects stays symmetric.
 */
public final class MkUser {
    /**
     * Never null once constructed: the constructor throws on a null id, and hashCode calls
     * id.hashCode() without a null guard because of that.
     */
    private final String id;
    /**
     * Never null once constructed, for the same reason as id, so getUsername and getFullUsername
     * never return null.
     */
    private final String username;
    /**
     * Null means no host part; getFullUsername then returns the bare username. The shown
     * constructor always leaves it null.
     */
    private final String host;
    private final String name;
    private final String avatarUrl;
    private final String bannerUrl;
    private final Boolean isBot;
    private final Boolean isCat;
    private final Boolean isLocked;
    /**
     * Kept as a raw Gson tree, so equals and hashCode delegate to the Gson element's own equals
     * and hashCode.
     */
    private final JsonElement emojis;
    private final String url;
    private final String uri;
    private final String description;
    /**
     * Stored and returned by reference; List.equals and List.hashCode compare element by element,
     * so their cost grows with the list length.
     */
    private final List<ProfileField> fields;
    private final Integer followersCount;
    private final Integer followingCount;
    private final Integer notesCount;
    private final Date createdAt;
    private final List<MisskeyNote> pinnedNotes;
    private final Boolean isAdmin;
    private final Boolean isModerator;
    private final Boolean isFollowing;
    private final Boolean isFollowed;
    private final Boolean hasPendingFollowRequestFromYou;
    private final Boolean hasPendingFollowRequestToYou;
    private final Boolean isBlocking;
    private final Boolean isBlocked;
    private final Boolean isMuted;
    private final Boolean isRenoteMuted;
    private final String memo;
    private final Boolean alwaysMarkNsfw;
    private final Boolean autoSensitive;
    private final Integer unreadNotificationsCount;
    private final List<String> mutedInstances;
    /**
     * A Gson array rather than a typed list, so its entries keep whatever JSON shape they arrived
     * in.
     */
    private final JsonArray mutedWords;
    private final List<RoleLite> roles;
    /**
     * A Gson object, compared and hashed through Gson's own equals and hashCode like emojis.
     */
    private final JsonObject policies;
    private final Boolean isSuspended;
    private final Boolean isSilenced;
    private final String moderationNote;
    private final Boolean approved;
    private final Date updatedAt;

    /**
     * name and avatarUrl may be null; only id and username are checked. Every field not passed in
     * is fixed to null for the object's lifetime.
     */
    public MkUser(String id, String username, String name, String avatarUrl) {
        // Calling getClass() on a null reference throws NullPointerException, so these two lines
        // act as null checks and run before any field is assigned. Without them, a null id would
        // only fail later, inside hashCode.
        id.getClass();
        username.getClass();
        this.id = id;
        this.username = username;
        // Because every field is final, these nulls can never be replaced later; any getter for
        // these fields returns null for objects built here.
        this.host = null;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.bannerUrl = null;
        this.isBot = null;
        this.isCat = null;
        this.isLocked = null;
        this.emojis = null;
        this.url = null;
        this.uri = null;
        this.description = null;
        this.fields = null;
        this.followersCount = null;
        this.followingCount = null;
        this.notesCount = null;
        this.createdAt = null;
        this.pinnedNotes = null;
        this.isAdmin = null;
        this.isModerator = null;
        this.isFollowing = null;
        this.isFollowed = null;
        this.hasPendingFollowRequestFromYou = null;
        this.hasPendingFollowRequestToYou = null;
        this.isBlocking = null;
        this.isBlocked = null;
        this.isMuted = null;
        this.isRenoteMuted = null;
        this.memo = null;
        this.alwaysMarkNsfw = null;
        this.autoSensitive = null;
        this.unreadNotificationsCount = null;
        this.mutedInstances = null;
        this.mutedWords = null;
        this.roles = null;
        this.policies = null;
        this.isSuspended = null;
        this.isSilenced = null;
        this.moderationNote = null;
        this.approved = null;
        this.updatedAt = null;
    }

    /**
     * Like every Boolean getter here, this returns a boxed value that is null for objects from the
     * shown constructor. Unboxing it, as in if (user.getIsAdmin()), throws NullPointerException;
     * Boolean.TRUE.equals(...) treats null as false instead.
     */
    public final Boolean getIsAdmin() {
        return this.isAdmin;
    }

    public final Boolean getIsBlocked() {
        return this.isBlocked;
    }

    public final Boolean getIsBlocking() {
        return this.isBlocking;
    }

    public final Boolean getIsBot() {
        return this.isBot;
    }

    public final Boolean getIsCat() {
        return this.isCat;
    }

    public final Boolean getIsFollowed() {
        return this.isFollowed;
    }

    public final Boolean getIsFollowing() {
        return this.isFollowing;
    }

    public final Boolean getIsLocked() {
        return this.isLocked;
    }

    public final Boolean getIsModerator() {
        return this.isModerator;
    }

    public final Boolean getIsMuted() {
        return this.isMuted;
    }

    public final Boolean getIsRenoteMuted() {
        return this.isRenoteMuted;
    }

    public final Boolean getIsSilenced() {
        return this.isSilenced;
    }

    /**
     * Null for objects from the shown constructor; see the unboxing rule on getIsAdmin.
     */
    public final Boolean getIsSuspended() {
        return this.isSuspended;
    }

    // "username" for local users, "username@host" for remote ones
    public final String getFullUsername() {
        // The fields are read into locals once, and the result depends only on these two values.
        String host = this.host;
        String username = this.username;
        // A null host gives the bare username. Otherwise the parts are joined with "@": username
        // "alice" and host "node2" give "alice@node2". Since the shown constructor always sets
        // host to null, objects it builds always take this branch.
        if (host == null) {
            return username;
        }
        return Strings.concat(username, "@", host);
    }

    public final Boolean getApproved() {
        return this.approved;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final String getBannerUrl() {
        return this.bannerUrl;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity fast path: an object is always equal to itself, which skips the comparisons of
        // all forty-two fields.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof MkUser)) {
            return false;
        }
        MkUser other = (MkUser) o;
        // Fields are compared in declaration order, and the method returns false at the first
        // mismatch. id comes first, so two different users are usually rejected after one
        // comparison. A field added to the class must be added here and in hashCode, or equal
        // objects could hash differently.
        if (!Objects2.equalsNullSafe(this.id, other.id)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.username, other.username)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.host, other.host)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.name, other.name)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.avatarUrl, other.avatarUrl)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.bannerUrl, other.bannerUrl)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isBot, other.isBot)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isCat, other.isCat)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isLocked, other.isLocked)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.emojis, other.emojis)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.url, other.url)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.uri, other.uri)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.description, other.description)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.fields, other.fields)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.followersCount, other.followersCount)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.followingCount, other.followingCount)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.notesCount, other.notesCount)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.createdAt, other.createdAt)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.pinnedNotes, other.pinnedNotes)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isAdmin, other.isAdmin)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isModerator, other.isModerator)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isFollowing, other.isFollowing)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isFollowed, other.isFollowed)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.hasPendingFollowRequestFromYou, other.hasPendingFollowRequestFromYou)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.hasPendingFollowRequestToYou, other.hasPendingFollowRequestToYou)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isBlocking, other.isBlocking)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isBlocked, other.isBlocked)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isMuted, other.isMuted)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isRenoteMuted, other.isRenoteMuted)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.memo, other.memo)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.alwaysMarkNsfw, other.alwaysMarkNsfw)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.autoSensitive, other.autoSensitive)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.unreadNotificationsCount, other.unreadNotificationsCount)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.mutedInstances, other.mutedInstances)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.mutedWords, other.mutedWords)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.roles, other.roles)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.policies, other.policies)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isSuspended, other.isSuspended)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.isSilenced, other.isSilenced)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.moderationNote, other.moderationNote)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.approved, other.approved)) {
            return false;
        }
        // Last of the forty-two comparisons; reaching the return below means every field matched.
        if (!Objects2.equalsNullSafe(this.updatedAt, other.updatedAt)) {
            return false;
        }
        return true;
    }

    public final String getDescription() {
        return this.description;
    }

    public final JsonElement getEmojis() {
        return this.emojis;
    }

    /**
     * Returns the ProfileField list typed as a raw List, so callers receive elements as Object and
     * must cast them.
     */
    public final List getFields() {
        return this.fields;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash from id's hash times 31, then folds in username through Strings.hashAdd.
        // id can be dereferenced directly because the constructor rejects a null id.
        int hash = Strings.hashAdd(this.id.hashCode() * 31, 31, this.username);
        String host = this.host;
        // Used only as the null fallback for updatedAt in the final step.
        int zero = 0;
        // Every later field follows the same step: add the field's hash, or 0 when it is null,
        // then multiply by 31. With a running value h, a null host gives 31*h. A host of "a",
        // whose hashCode is 97, gives (h+97)*31. Overflow wraps silently, which is harmless for a
        // hash.
        int hash1 = (hash + (host == null ? 0 : host.hashCode())) * 31;
        String name = this.name;
        int hash2 = (hash1 + (name == null ? 0 : name.hashCode())) * 31;
        String avatarUrl = this.avatarUrl;
        int hash3 = (hash2 + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
        String bannerUrl = this.bannerUrl;
        int hash4 = (hash3 + (bannerUrl == null ? 0 : bannerUrl.hashCode())) * 31;
        Boolean isBot = this.isBot;
        int hash5 = (hash4 + (isBot == null ? 0 : isBot.hashCode())) * 31;
        Boolean isCat = this.isCat;
        int hash6 = (hash5 + (isCat == null ? 0 : isCat.hashCode())) * 31;
        Boolean isLocked = this.isLocked;
        int hash7 = (hash6 + (isLocked == null ? 0 : isLocked.hashCode())) * 31;
        JsonElement emojis = this.emojis;
        int hash8 = (hash7 + (emojis == null ? 0 : emojis.hashCode())) * 31;
        String url = this.url;
        int hash9 = (hash8 + (url == null ? 0 : url.hashCode())) * 31;
        String uri = this.uri;
        int hash10 = (hash9 + (uri == null ? 0 : uri.hashCode())) * 31;
        String description = this.description;
        int hash11 = (hash10 + (description == null ? 0 : description.hashCode())) * 31;
        List<ProfileField> fields = this.fields;
        // A null list and an empty list both feed 0 here, because List.hashCode of an empty list
        // is 1 only when the list exists; so null gives 0 and empty gives 1, and the two stay
        // distinguishable.
        int hash12 = (hash11 + (fields == null ? 0 : fields.hashCode())) * 31;
        Integer followersCount = this.followersCount;
        int hash13 = (hash12 + (followersCount == null ? 0 : followersCount.hashCode())) * 31;
        Integer followingCount = this.followingCount;
        int hash14 = (hash13 + (followingCount == null ? 0 : followingCount.hashCode())) * 31;
        Integer notesCount = this.notesCount;
        int hash15 = (hash14 + (notesCount == null ? 0 : notesCount.hashCode())) * 31;
        Date createdAt = this.createdAt;
        // Date.hashCode depends only on the millisecond value, so two Dates for the same instant
        // hash alike, matching Date.equals in the equals method.
        int hash16 = (hash15 + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        List<MisskeyNote> pinnedNotes = this.pinnedNotes;
        int hash17 = (hash16 + (pinnedNotes == null ? 0 : pinnedNotes.hashCode())) * 31;
        Boolean isAdmin = this.isAdmin;
        int hash18 = (hash17 + (isAdmin == null ? 0 : isAdmin.hashCode())) * 31;
        Boolean isModerator = this.isModerator;
        int hash19 = (hash18 + (isModerator == null ? 0 : isModerator.hashCode())) * 31;
        Boolean isFollowing = this.isFollowing;
        int hash20 = (hash19 + (isFollowing == null ? 0 : isFollowing.hashCode())) * 31;
        Boolean isFollowed = this.isFollowed;
        int hash21 = (hash20 + (isFollowed == null ? 0 : isFollowed.hashCode())) * 31;
        Boolean hasPendingFollowRequestFromYou = this.hasPendingFollowRequestFromYou;
        int hash22 = (hash21 + (hasPendingFollowRequestFromYou == null ? 0 : hasPendingFollowRequestFromYou.hashCode())) * 31;
        Boolean hasPendingFollowRequestToYou = this.hasPendingFollowRequestToYou;
        int hash23 = (hash22 + (hasPendingFollowRequestToYou == null ? 0 : hasPendingFollowRequestToYou.hashCode())) * 31;
        Boolean isBlocking = this.isBlocking;
        int hash24 = (hash23 + (isBlocking == null ? 0 : isBlocking.hashCode())) * 31;
        Boolean isBlocked = this.isBlocked;
        int hash25 = (hash24 + (isBlocked == null ? 0 : isBlocked.hashCode())) * 31;
        Boolean isMuted = this.isMuted;
        int hash26 = (hash25 + (isMuted == null ? 0 : isMuted.hashCode())) * 31;
        Boolean isRenoteMuted = this.isRenoteMuted;
        int hash27 = (hash26 + (isRenoteMuted == null ? 0 : isRenoteMuted.hashCode())) * 31;
        String memo = this.memo;
        int hash28 = (hash27 + (memo == null ? 0 : memo.hashCode())) * 31;
        Boolean alwaysMarkNsfw = this.alwaysMarkNsfw;
        int hash29 = (hash28 + (alwaysMarkNsfw == null ? 0 : alwaysMarkNsfw.hashCode())) * 31;
        Boolean autoSensitive = this.autoSensitive;
        int hash30 = (hash29 + (autoSensitive == null ? 0 : autoSensitive.hashCode())) * 31;
        Integer unreadNotificationsCount = this.unreadNotificationsCount;
        int hash31 = (hash30 + (unreadNotificationsCount == null ? 0 : unreadNotificationsCount.hashCode())) * 31;
        List<String> mutedInstances = this.mutedInstances;
        int hash32 = (hash31 + (mutedInstances == null ? 0 : mutedInstances.hashCode())) * 31;
        JsonArray mutedWords = this.mutedWords;
        int hash33 = (hash32 + (mutedWords == null ? 0 : mutedWords.hashCode())) * 31;
        List<RoleLite> roles = this.roles;
        int hash34 = (hash33 + (roles == null ? 0 : roles.hashCode())) * 31;
        JsonObject policies = this.policies;
        int hash35 = (hash34 + (policies == null ? 0 : policies.hashCode())) * 31;
        Boolean isSuspended = this.isSuspended;
        int hash36 = (hash35 + (isSuspended == null ? 0 : isSuspended.hashCode())) * 31;
        Boolean isSilenced = this.isSilenced;
        int hash37 = (hash36 + (isSilenced == null ? 0 : isSilenced.hashCode())) * 31;
        String moderationNote = this.moderationNote;
        int hash38 = (hash37 + (moderationNote == null ? 0 : moderationNote.hashCode())) * 31;
        Boolean approved = this.approved;
        int hash39 = (hash38 + (approved == null ? 0 : approved.hashCode())) * 31;
        Date updatedAt = this.updatedAt;
        // The final field is added without a closing multiply, so the result is hash39 plus
        // updatedAt's hash, or plus 0 when it is null. The field order must stay the same as in
        // equals only for readability; the hash must cover the same fields that equals compares.
        return hash39 + (updatedAt != null ? updatedAt.hashCode() : zero);
    }

    public final Integer getFollowersCount() {
        return this.followersCount;
    }

    public final Integer getFollowingCount() {
        return this.followingCount;
    }

    public final Boolean getHasPendingFollowRequestFromYou() {
        return this.hasPendingFollowRequestFromYou;
    }

    public final Boolean getHasPendingFollowRequestToYou() {
        return this.hasPendingFollowRequestToYou;
    }

    /**
     * Null for objects built by the shown constructor; see the host field.
     */
    public final String getHost() {
        return this.host;
    }

    /**
     * Never null, because the constructor rejects a null id.
     */
    public final String getId() {
        return this.id;
    }

    public final String getMemo() {
        return this.memo;
    }

    public final String getModerationNote() {
        return this.moderationNote;
    }

    /**
     * Returns the stored list reference itself, which is null for objects from the shown
     * constructor.
     */
    public final List<String> getMutedInstances() {
        return this.mutedInstances;
    }

    /**
     * Returns the stored Gson array itself, not a copy.
     */
    public final JsonArray getMutedWords() {
        return this.mutedWords;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getNotesCount() {
        return this.notesCount;
    }

    @Override
    public final String toString() {
        // Every field is read into a local first, and the text is then built in declaration order.
        String id = this.id;
        String username = this.username;
        String host = this.host;
        String name = this.name;
        String avatarUrl = this.avatarUrl;
        String bannerUrl = this.bannerUrl;
        Boolean isBot = this.isBot;
        Boolean isCat = this.isCat;
        Boolean isLocked = this.isLocked;
        JsonElement emojis = this.emojis;
        String url = this.url;
        String uri = this.uri;
        String description = this.description;
        List<ProfileField> fields = this.fields;
        Integer followersCount = this.followersCount;
        Integer followingCount = this.followingCount;
        Integer notesCount = this.notesCount;
        Date createdAt = this.createdAt;
        List<MisskeyNote> pinnedNotes = this.pinnedNotes;
        Boolean isAdmin = this.isAdmin;
        Boolean isModerator = this.isModerator;
        Boolean isFollowing = this.isFollowing;
        Boolean isFollowed = this.isFollowed;
        Boolean hasPendingFollowRequestFromYou = this.hasPendingFollowRequestFromYou;
        Boolean hasPendingFollowRequestToYou = this.hasPendingFollowRequestToYou;
        Boolean isBlocking = this.isBlocking;
        Boolean isBlocked = this.isBlocked;
        Boolean isMuted = this.isMuted;
        Boolean isRenoteMuted = this.isRenoteMuted;
        String memo = this.memo;
        Boolean alwaysMarkNsfw = this.alwaysMarkNsfw;
        Boolean autoSensitive = this.autoSensitive;
        Integer unreadNotificationsCount = this.unreadNotificationsCount;
        List<String> mutedInstances = this.mutedInstances;
        JsonArray mutedWords = this.mutedWords;
        List<RoleLite> roles = this.roles;
        JsonObject policies = this.policies;
        Boolean isSuspended = this.isSuspended;
        Boolean isSilenced = this.isSilenced;
        String moderationNote = this.moderationNote;
        Boolean approved = this.approved;
        Date updatedAt = this.updatedAt;
        // The helper calls follow one convention: values and labels alternate, and each call ends
        // with the label for the next value. The following call or append must therefore start
        // with that value, or labels and values fall out of step.
        StringBuilder builder = Strings.builderOf("MkUser(id=", id, ", username=", username, ", host=");
        Strings.appendAll(builder, host, ", name=", name, ", avatarUrl=");
        Strings.appendAll(builder, avatarUrl, ", bannerUrl=", bannerUrl, ", isBot=");
        // Appends a pair of boxed Booleans with the label between them, ending with the ",
        // isLocked=" label, which is why isLocked is appended directly on the next line.
        ViewHelpers.appendBoxedBooleans(builder, isBot, ", isCat=", isCat, ", isLocked=");
        // StringBuilder.append(Object) writes "null" for a null reference, so every unset field
        // appears as null in the output instead of throwing.
        builder.append(isLocked);
        builder.append(", emojis=");
        builder.append(emojis);
        builder.append(", url=");
        Strings.appendAll(builder, url, ", uri=", uri, ", description=");
        builder.append(description);
        builder.append(", fields=");
        builder.append(fields);
        builder.append(", followersCount=");
        builder.append(followersCount);
        builder.append(", followingCount=");
        builder.append(followingCount);
        builder.append(", notesCount=");
        builder.append(notesCount);
        builder.append(", createdAt=");
        builder.append(createdAt);
        builder.append(", pinnedNotes=");
        builder.append(pinnedNotes);
        builder.append(", isAdmin=");
        builder.append(isAdmin);
        builder.append(", isModerator=");
        // Four helper calls in a row chain the relationship flags. Each call ends with the label
        // for the first value of the next call, so none of them needs a plain append between them.
        ViewHelpers.appendBoxedBooleans(builder, isModerator, ", isFollowing=", isFollowing, ", isFollowed=");
        ViewHelpers.appendBoxedBooleans(builder, isFollowed, ", hasPendingFollowRequestFromYou=", hasPendingFollowRequestFromYou, ", hasPendingFollowRequestToYou=");
        ViewHelpers.appendBoxedBooleans(builder, hasPendingFollowRequestToYou, ", isBlocking=", isBlocking, ", isBlocked=");
        ViewHelpers.appendBoxedBooleans(builder, isBlocked, ", isMuted=", isMuted, ", isRenoteMuted=");
        builder.append(isRenoteMuted);
        builder.append(", memo=");
        builder.append(memo);
        builder.append(", alwaysMarkNsfw=");
        // Covers alwaysMarkNsfw and autoSensitive and leaves the unreadNotificationsCount label
        // open for the append on the next line.
        ViewHelpers.appendBoxedBooleans(builder, alwaysMarkNsfw, ", autoSensitive=", autoSensitive, ", unreadNotificationsCount=");
        builder.append(unreadNotificationsCount);
        builder.append(", mutedInstances=");
        builder.append(mutedInstances);
        builder.append(", mutedWords=");
        builder.append(mutedWords);
        builder.append(", roles=");
        builder.append(roles);
        builder.append(", policies=");
        builder.append(policies);
        builder.append(", isSuspended=");
        builder.append(isSuspended);
        builder.append(", isSilenced=");
        builder.append(isSilenced);
        builder.append(", moderationNote=");
        builder.append(moderationNote);
        builder.append(", approved=");
        builder.append(approved);
        builder.append(", updatedAt=");
        builder.append(updatedAt);
        // Closes the parenthesis opened by "MkUser(" at the start, giving the form MkUser(id=...,
        // ..., updatedAt=...).
        builder.append(")");
        return builder.toString();
    }

    /**
     * Keeps the MisskeyNote element type, unlike getFields and getRoles, which return raw Lists.
     */
    public final List<MisskeyNote> getPinnedNotes() {
        return this.pinnedNotes;
    }

    public final JsonObject getPolicies() {
        return this.policies;
    }

    /**
     * Returns the RoleLite list typed as a raw List, so callers receive elements as Object and
     * must cast them.
     */
    public final List getRoles() {
        return this.roles;
    }

    public final String getUri() {
        return this.uri;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Never null, because the constructor rejects a null username. For a handle that includes the
     * host, use getFullUsername.
     */
    public final String getUsername() {
        return this.username;
    }
}
