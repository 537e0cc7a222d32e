/*
 * Immutable value for one conversation: its id, the accounts in it, its last status and an unread
 * flag. Gson fills the last status from the JSON key last_status because of the annotation on that
 * field. equals, hashCode and toString all use the same four fields, so two instances built from
 * equal values compare equal and hash alike.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class Conversation {
    private final String id;
    private final List accounts;
    @SerializedName("last_status")
    private final Status lastStatus;
    private final boolean unread;

    public Conversation(String str, List accounts, Status status, boolean bl) {
        this.id = str;
        this.accounts = accounts;
        this.lastStatus = status;
        this.unread = bl;
    }

    @Override
    public final String toString() {
        String str = this.id;
        List list = this.accounts;
        Status status = this.lastStatus;
        boolean bl = this.unread;
        return "Conversation(id=" + str + ", accounts=" + list + ", lastStatus=" + status + ", unread=" + bl + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Conversation)) {
            return false;
        }
        final Conversation conversation = (Conversation) other;
        // Each object field is compared through DrawerUtils.equalsNullSafe, and then the unread
        // flags must match exactly.
        if(!DrawerUtils.equalsNullSafe(this.id, conversation.id)) {
            return false;
        }
        if(!DrawerUtils.equalsNullSafe(this.accounts, conversation.accounts)) {
            return false;
        }
        if(!DrawerUtils.equalsNullSafe(this.lastStatus, conversation.lastStatus)) {
            return false;
        }
        return this.unread == conversation.unread;
    }

    public final List getAccounts() {
        return this.accounts;
    }

    public final String getId() {
        return this.id;
    }

    public final Status getLastStatus() {
        return this.lastStatus;
    }

    public final boolean getUnread() {
        return this.unread;
    }

    @Override
    public final int hashCode() {
        final Status lastStatus = this.lastStatus;
        // Hashes id, mixes in accounts through StringUtils.mixHash, and adds lastStatus (0 when
        // null). The sum is multiplied by 31 before the unread flag's hash is added.
        final int iHashCode2 = (StringUtils.mixHash(this.id.hashCode() * 31, 31, this.accounts) + (lastStatus != null ? lastStatus.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.unread) + iHashCode2;
    }
}
