/*
 * Equality and hashing cover all sixteen fields, including the fetch results and timestamps, so
 * two instances with the same id but different fetch outcomes are not equal. Only the constructor
 * sets the fields; a changed subscription means building a new instance.
 */
package unnamed;

import java.util.Date;

/**
 * Immutable record of one subscription. Only type, uri and contentType must be non-null; every
 * other reference field may be null. Serializable, as the editor hands the saved one back in its
 * result (the "savedSubscription" extra).
 */
public final class Subscription implements java.io.Serializable {

    /**
     * Identifier for the subscription.
     */
    public final String subscriptionId;
    /**
     * Type of the subscription.
     */
    public final SubscriptionType type;
    /**
     * The uri being subscribed.
     */
    public final String uri;
    /**
     * The type of content being subscribed.
     */
    public final String contentType;
    /**
     * Optional; compared null-safely and hashed as 0 when null.
     */
    public final String title;
    /**
     * Compared directly and added to the hash as its raw int value.
     */
    public final int priority;
    /**
     * Each of the three flags takes part in equality and is hashed with Boolean.hashCode, 1231 for
     * true and 1237 for false.
     */
    public final boolean asDraft;
    public final boolean adoptOrphans;
    public final boolean removeRetracted;
    /**
     * Optional; either may be null, and both take part in equality.
     */
    public final String fetchUsername;
    public final String fetchPassword;
    /**
     * Two separate optional dates; a change to either one yields an unequal instance.
     */
    public final Date fetchedAt;
    public final Date successfullyFetchedAt;
    /**
     * Optional; null and any text compare unequal.
     */
    public final String error;
    /**
     * Boxed, so null is distinct from 0: a null count hashes as 0, the same as count 0, yet the
     * two are not equal.
     */
    public final Integer count;
    /**
     * Date the Subscription was created.
     */
    public final Date createdAt;

    public Subscription(String subscriptionId,
                        SubscriptionType type,
                        String uri,
                        String contentType,
                        String title,
                        int priority,
                        boolean asDraft,
                        boolean adoptOrphans,
                        boolean removeRetracted,
                        String fetchUsername,
                        String fetchPassword,
                        Date fetchedAt,
                        Date successfullyFetchedAt,
                        String error,
                        Integer count,
                        Date createdAt) {
        // A null type, uri or contentType throws NullPointerException before any field is set,
        // which is why hashCode can hash these three without null checks.
        type.getClass();
        uri.getClass();
        contentType.getClass();
        this.subscriptionId = subscriptionId;
        this.type = type;
        this.uri = uri;
        this.contentType = contentType;
        this.title = title;
        this.priority = priority;
        this.asDraft = asDraft;
        this.adoptOrphans = adoptOrphans;
        this.removeRetracted = removeRetracted;
        this.fetchUsername = fetchUsername;
        this.fetchPassword = fetchPassword;
        this.fetchedAt = fetchedAt;
        this.successfullyFetchedAt = successfullyFetchedAt;
        this.error = error;
        this.count = count;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Subscription)) {
            return false;
        }
        Subscription that = (Subscription) other;
        if (!DrawerUtils.equalsNullSafe(this.subscriptionId, that.subscriptionId)) {
            return false;
        } else if (this.type != that.type) {
            return false;
        } else if (!DrawerUtils.equalsNullSafe(this.uri, that.uri)) {
            return false;
        } else if (!DrawerUtils.equalsNullSafe(this.contentType, that.contentType)) {
            return false;
        } else if (!DrawerUtils.equalsNullSafe(this.title, that.title)) {
            return false;
        } else if (this.priority != that.priority) {
            return false;
        } else if (this.asDraft != that.asDraft) {
            return false;
        } else if (this.adoptOrphans != that.adoptOrphans) {
            return false;
        } else if (this.removeRetracted != that.removeRetracted) {
            return false;
        } else if (!DrawerUtils.equalsNullSafe(this.fetchUsername, that.fetchUsername)) {
            return false;
        } else if (!DrawerUtils.equalsNullSafe(this.fetchPassword, that.fetchPassword)) {
            return false;
        } else if (!DrawerUtils.equalsNullSafe(this.fetchedAt, that.fetchedAt)) {
            return false;
        } else if (!DrawerUtils.equalsNullSafe(this.successfullyFetchedAt,
                that.successfullyFetchedAt)) {
            return false;
        } else if (!DrawerUtils.equalsNullSafe(this.error, that.error)) {
            return false;
        } else if (!DrawerUtils.equalsNullSafe(this.count, that.count)) {
            return false;
        } else if (!DrawerUtils.equalsNullSafe(this.createdAt, that.createdAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts at 0 and folds each field as 31*hash + fieldHash over the same sixteen fields as
        // equals, so equal instances hash alike; for example, with every preceding field hashing
        // to 0, asDraft true adds 1231 at its step.
        int hash = 0;
        hash = 31 * hash + (subscriptionId != null ? subscriptionId.hashCode() : 0);
        hash = 31 * hash + type.hashCode();
        hash = 31 * hash + uri.hashCode();
        hash = 31 * hash + contentType.hashCode();
        hash = 31 * hash + (title != null ? title.hashCode() : 0);
        hash = 31 * hash + priority;
        hash = 31 * hash + Boolean.hashCode(asDraft);
        hash = 31 * hash + Boolean.hashCode(adoptOrphans);
        hash = 31 * hash + Boolean.hashCode(removeRetracted);
        hash = 31 * hash + (fetchUsername != null ? fetchUsername.hashCode() : 0);
        hash = 31 * hash + (fetchPassword != null ? fetchPassword.hashCode() : 0);
        hash = 31 * hash + (fetchedAt != null ? fetchedAt.hashCode() : 0);
        hash = 31 * hash + (successfullyFetchedAt != null ? successfullyFetchedAt.hashCode() : 0);
        hash = 31 * hash + (error != null ? error.hashCode() : 0);
        hash = 31 * hash + (count != null ? count.hashCode() : 0);
        hash = 31 * hash + (createdAt != null ? createdAt.hashCode() : 0);
        return hash;
    }

    @Override
    public final String toString() {
        // Prints all sixteen fields in declaration order, the first under the label id.
        return "DomainPermissionSubscription(id=" + subscriptionId + ", type=" + type + ", uri=" +
                uri + ", contentType=" + contentType + ", title=" + title + ", priority=" +
                priority + ", asDraft=" + asDraft + ", adoptOrphans=" + adoptOrphans +
                ", removeRetracted=" + removeRetracted + ", fetchUsername=" + fetchUsername +
                ", fetchPassword=" + fetchPassword + ", fetchedAt=" + fetchedAt +
                ", successfullyFetchedAt=" + successfullyFetchedAt + ", error=" + error +
                ", count=" + count + ", createdAt=" + createdAt + ")";
    }

}
