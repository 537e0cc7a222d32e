/*
 * Gson-mapped record of a notification request: an id, the account, a count kept as a string and
 * an optional last status. Equality covers all four fields.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;
import com.google.gson.annotations.SerializedName;

public final class NotificationRequest {
    private Account3 account;
    private String id;
    /**
     * Gson fills this from the JSON key last_status. It may be null, which hashCode handles.
     */
    @SerializedName("last_status")
    private Status lastStatus;
    /**
     * Read from notifications_count and kept as text, not parsed into a number.
     */
    @SerializedName("notifications_count")
    private String notificationsCount;

    public final Account3 getAccount() {
        return this.account;
    }

    public final String getId() {
        return this.id;
    }

    public final Status getLastStatus() {
        return this.lastStatus;
    }

    public final String getNotificationsCount() {
        return this.notificationsCount;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof NotificationRequest)) {
            return false;
        }
        NotificationRequest notificationRequest = (NotificationRequest)another;
        // Each field is compared null-safely, and the first difference ends the check.
        if (!DrawerUtils.equalsNullSafe(this.id, notificationRequest.id)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.account, notificationRequest.account)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.notificationsCount, notificationRequest.notificationsCount)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.lastStatus, notificationRequest.lastStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the hash in field order id, account, notificationsCount, lastStatus, multiplying
        // by 31 between steps.
        int p1 = this.id.hashCode() * 31;
        int v0 = this.account.hashCode();
        int p2 = StringUtils.combineHash((v0 + p1) * 31, 31, this.notificationsCount);
        // A null lastStatus adds 0, so requests without a status still hash consistently with
        // equals.
        if (this.lastStatus == null) {
            v0 = 0;
        }
        else {
            v0 = this.lastStatus.hashCode();
        }
        return v0 + p2;
    }

    @Override
    public final String toString() {
        return "NotificationRequest(id=" + this.id + ", account=" + this.account + ", notificationsCount=" + this.notificationsCount + ", lastStatus=" + this.lastStatus + ")";
    }
}
