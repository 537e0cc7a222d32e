/*
 * Read-only model of a relay subscription filled in by Gson. Fields start as null and are written
 * by reflection from JSON, with @SerializedName mapping snake_case keys. No constructor sets
 * values, so an instance built in code keeps every field null and hashes to 0. Getters return raw
 * fields. equals, hashCode and toString all visit the sixteen fields in one shared order, starting
 * with id, priority and title and ending with error and count, which differs from declaration
 * order.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.fenbevex.tusky.json.CustomDateTypeAdapter;

import java.util.Date;

public final class RelaySubscription {
    /**
     * Each key named here replaces the Java field name when Gson reads JSON; fields without the
     * annotation, such as count, id, priority, title, uri and error, use their own names as keys.
     */
    @SerializedName("adopt_orphans")
    private final Boolean adoptOrphans = null;

    @SerializedName("as_draft")
    private final Boolean asDraft = null;

    @SerializedName("content_type")
    private final String contentType = null;
    private final Integer count = null;

    /**
     * The three Date fields go through CustomDateTypeAdapter instead of Gson's default date
     * handling; a key missing from the JSON leaves its field null.
     */
    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("created_at")
    private final Date createdAt = null;

    @SerializedName("fetch_password")
    private final String fetchPassword = null;

    @SerializedName("fetch_username")
    private final String fetchUsername = null;

    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("fetched_at")
    private final Date fetchedAt = null;
    private final String id = null;

    @SerializedName("permission_type")
    private final String permissionType = null;
    private final Integer priority = null;

    @SerializedName("remove_retracted")
    private final Boolean removeRetracted = null;

    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("successfully_fetched_at")
    private final Date successfullyFetchedAt = null;
    private final String title = null;
    private final String uri = null;

    public final Boolean getAdoptOrphans() {
        return this.adoptOrphans;
    }

    public final Boolean getAsDraft() {
        return this.asDraft;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelaySubscription)) {
            return false;
        }
        RelaySubscription relaySubscription = (RelaySubscription) obj;
        // Compares fields in the shared order and returns false at the first pair
        // DrawerUtils.equalsNullSafe rejects; this field set must stay identical to the one
        // hashCode uses.
        if (!DrawerUtils.equalsNullSafe(this.id, relaySubscription.id) || !DrawerUtils.equalsNullSafe(this.priority, relaySubscription.priority) || !DrawerUtils.equalsNullSafe(this.title, relaySubscription.title) || !DrawerUtils.equalsNullSafe(this.permissionType, relaySubscription.permissionType) || !DrawerUtils.equalsNullSafe(this.asDraft, relaySubscription.asDraft) || !DrawerUtils.equalsNullSafe(this.adoptOrphans, relaySubscription.adoptOrphans) || !DrawerUtils.equalsNullSafe(this.removeRetracted, relaySubscription.removeRetracted) || !DrawerUtils.equalsNullSafe(this.createdAt, relaySubscription.createdAt) || !DrawerUtils.equalsNullSafe(this.uri, relaySubscription.uri) || !DrawerUtils.equalsNullSafe(this.contentType, relaySubscription.contentType) || !DrawerUtils.equalsNullSafe(this.fetchUsername, relaySubscription.fetchUsername) || !DrawerUtils.equalsNullSafe(this.fetchPassword, relaySubscription.fetchPassword) || !DrawerUtils.equalsNullSafe(this.fetchedAt, relaySubscription.fetchedAt) || !DrawerUtils.equalsNullSafe(this.successfullyFetchedAt, relaySubscription.successfullyFetchedAt) || !DrawerUtils.equalsNullSafe(this.error, relaySubscription.error) || !DrawerUtils.equalsNullSafe(this.count, relaySubscription.count)) {
            return false;
        }
        return true;
    }

    public final String getError() {
        return this.error;
    }

    public final String getFetchPassword() {
        return this.fetchPassword;
    }

    public final String getFetchUsername() {
        return this.fetchUsername;
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        // i holds count's hash and stays 0 when count is null.
        int i = 0;
        int hash1 = (id == null ? 0 : id.hashCode()) * 31;
        Integer priority = this.priority;
        int hash2 = (hash1 + (priority == null ? 0 : priority.hashCode())) * 31;
        String title = this.title;
        // Folds title, permissionType, asDraft and adoptOrphans at once. Unlike the other steps it
        // ends without a multiplication, so the next line supplies hash3 * 31 before adding
        // removeRetracted.
        int hash3 = ((((((hash2 + (title == null ? 0 : title.hashCode())) * 31) + (this.permissionType == null ? 0 : this.permissionType.hashCode())) * 31) + (this.asDraft == null ? 0 : this.asDraft.hashCode())) * 31) + (this.adoptOrphans == null ? 0 : this.adoptOrphans.hashCode());
        Boolean removeRetracted = this.removeRetracted;
        int hash4 = ((hash3 * 31) + (removeRetracted == null ? 0 : removeRetracted.hashCode())) * 31;
        Date createdAt = this.createdAt;
        int hash5 = (hash4 + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        String uri = this.uri;
        // Adds uri through successfullyFetchedAt in one chain, each term preceded by a
        // multiplication by 31, with int overflow wrapping.
        int hash6 = (((((((((((hash5 + (uri == null ? 0 : uri.hashCode())) * 31) + (this.contentType == null ? 0 : this.contentType.hashCode())) * 31) + (this.fetchUsername == null ? 0 : this.fetchUsername.hashCode())) * 31) + (this.fetchPassword == null ? 0 : this.fetchPassword.hashCode())) * 31) + (this.fetchedAt == null ? 0 : this.fetchedAt.hashCode())) * 31) + (this.successfullyFetchedAt == null ? 0 : this.successfullyFetchedAt.hashCode())) * 31;
        String error = this.error;
        int hash7 = (hash6 + (error == null ? 0 : error.hashCode())) * 31;
        Integer count = this.count;
        if (count != null) {
            i = count.hashCode();
        }
        // count is added last, with no multiplication after it.
        return hash7 + i;
    }

    public final Date getFetchedAt() {
        return this.fetchedAt;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPermissionType() {
        return this.permissionType;
    }

    public final Integer getPriority() {
        return this.priority;
    }

    public final Boolean getRemoveRetracted() {
        return this.removeRetracted;
    }

    public final Date getSuccessfullyFetchedAt() {
        return this.successfullyFetchedAt;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUri() {
        return this.uri;
    }

    @Override
    public final String toString() {
        String id = this.id;
        Integer priority = this.priority;
        String title = this.title;
        String permissionType = this.permissionType;
        Boolean asDraft = this.asDraft;
        Boolean adoptOrphans = this.adoptOrphans;
        Boolean removeRetracted = this.removeRetracted;
        Date createdAt = this.createdAt;
        String uri = this.uri;
        String contentType = this.contentType;
        String fetchUsername = this.fetchUsername;
        String fetchPassword = this.fetchPassword;
        Date fetchedAt = this.fetchedAt;
        Date successfullyFetchedAt = this.successfullyFetchedAt;
        String error = this.error;
        Integer count = this.count;
        // Output begins with the label "GtsSubscription(" rather than the class name. Fields
        // appended directly print null as "null".
        StringBuilder sb = new StringBuilder("GtsSubscription(id=");
        sb.append(id);
        sb.append(", priority=");
        sb.append(priority);
        sb.append(", title=");
        // The helper takes a value followed by the next label, alternating, so title's value is
        // followed by the ", permissionType=" label.
        ComposeMediaItem.appendStrings(sb, title, ", permissionType=", permissionType, ", asDraft=");
        ViewHelpers.appendBoxedBooleans(sb, asDraft, ", adoptOrphans=", adoptOrphans, ", removeRetracted=");
        sb.append(removeRetracted);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(", uri=");
        ComposeMediaItem.appendStrings(sb, uri, ", contentType=", contentType, ", fetchUsername=");
        ComposeMediaItem.appendStrings(sb, fetchUsername, ", fetchPassword=", fetchPassword, ", fetchedAt=");
        sb.append(fetchedAt);
        sb.append(", successfullyFetchedAt=");
        sb.append(successfullyFetchedAt);
        sb.append(", error=");
        sb.append(error);
        sb.append(", count=");
        sb.append(count);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Declared after the methods, yet equals, hashCode and toString read it between
     * successfullyFetchedAt and count; Gson maps it from the "error" key.
     */
    private final String error = null;
}
