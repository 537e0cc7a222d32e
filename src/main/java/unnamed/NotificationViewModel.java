package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Set;

/**
 * The main screen's unread state: the unread notification count of each account (by account id),
 * the notification ids already known for one account (knownIdsAccountId) and the unread chat count
 * of one account (unreadChatsAccountId).
 */
public final class NotificationViewModel extends ViewModel {
    public final HashMap unreadCounts = new HashMap();
    public Long knownIdsAccountId;
    public Set knownIds = EmptySets.INSTANCE;
    public Long unreadChatsAccountId;
    public int unreadChatsCount;

    public final int getUnreadCount(Account account) {
        Integer count = (Integer) unreadCounts.get(account.id);
        return count == null ? 0 : count;
    }
}
