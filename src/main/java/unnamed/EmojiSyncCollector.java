package unnamed;

import kotlin.Pair;

import com.fenbevex.tusky.entity.Notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;

/**
 * type 0 only refreshes the owner's UI state. Any other type treats the value as a load key paired
 * with a list of list events.
 */
public final class EmojiSyncCollector implements SuspendFunction2 {
    public final byte type;
    public final NotificationsViewModel2 owner;

    public EmojiSyncCollector(NotificationsViewModel2 owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value, Continuation continuation) {
        byte type = this.type;
        UnitObject unit = UnitObject.instance;
        NotificationsViewModel2 owner = this.owner;
        switch (type) {
            case 0:
                {
                    owner.updateUiState();
                    return unit;
                }
            default:
                {
                    Pair pair = (Pair) value;
                    LoadKey loadKey = (LoadKey) pair.getFirst();
                    List events = (List) pair.getSecond();
                    // Drops the result when the filter or pager state has changed since this load
                    // started, so stale pages never replace newer ones.
                    if (DrawerUtils.equalsNullSafe(loadKey.filter, owner.filterFlow.getValue())
                            && DrawerUtils.equalsNullSafe(loadKey.pagerState, ((StateFlow) owner.pager.stateHolder.flow).getValue())) {
                        owner.dataSource = loadKey;
                        // Indexes current notification items by id so entries surviving a reload
                        // keep their local state.
                        HashMap existingItems = new HashMap<>();
                        ArrayList items = owner.items;
                        int size = items.size();
                        int i = 0;
                        while (i < size) {
                            Object element = items.get(i);
                            i++;
                            NotificationListItem item = (NotificationListItem) element;
                            if (item instanceof NotificationItem) {
                                existingItems.put(((NotificationItem) item).notification.getId(), item);
                            }
                        }
                        ArrayList result = new ArrayList<>(events.size() + 1);
                        for (ListEvent event : (List<ListEvent>) events) {
                            Object entry;
                            if (event instanceof NotificationEvent) {
                                NotificationEvent notificationEvent = (NotificationEvent) event;
                                AccountState state = notificationEvent.state;
                                Notification notification = notificationEvent.notification;
                                NotificationItem existing = (NotificationItem) existingItems.get(notification.getId());
                                entry = existing;
                                // Same state as before: the existing item is kept and only its
                                // notification is swapped, so local account edits survive.
                                if (entry != null && existing.state.isSameAs(state)) {
                                    existing.notification = notification;
                                } else {
                                    // Merging needs accounts on the new, previous and local side;
                                    // if any is missing, the server state is taken as is.
                                    AccountState merged;
                                    if (entry != null) {
                                        AccountState previous = existing.state;
                                        AccountState local = existing.mergedState;
                                        Account4 current = state.account;
                                        if (current != null) {
                                            Account4 previousAccount = previous.account;
                                            if (previousAccount != null) {
                                                Account4 localAccount = local.account;
                                                if (localAccount != null) {
                                                    // Keep local values for fields the server did not change
                                                    AccountBuilder builder = new AccountBuilder(current);
                                                    // A field unchanged since the previous server copy
                                                    // keeps the local value, while a changed field takes
                                                    // the server value. These fields are compared by
                                                    // reference; emojis are compared by equality.
                                                    if (current.avatarUrl == previousAccount.avatarUrl) {
                                                        builder.avatarUrl = localAccount.avatarUrl;
                                                    }
                                                    if (current.headerUrl == previousAccount.headerUrl) {
                                                        builder.headerUrl = localAccount.headerUrl;
                                                    }
                                                    if (current.bio == previousAccount.bio) {
                                                        builder.bio = localAccount.bio;
                                                    }
                                                    if (current.note == previousAccount.note) {
                                                        builder.note = localAccount.note;
                                                    }
                                                    if (current.fields == previousAccount.fields) {
                                                        builder.fields = localAccount.fields;
                                                    }
                                                    if (DrawerUtils.equalsNullSafe(current.emojis, previousAccount.emojis)) {
                                                        builder.emojis = localAccount.emojis;
                                                    }
                                                    merged = state.withAccount(builder.build());
                                                } else {
                                                    merged = state;
                                                }
                                            } else {
                                                merged = state;
                                            }
                                        } else {
                                            merged = state;
                                        }
                                    } else {
                                        merged = state;
                                    }
                                    entry = new NotificationItem(notification, state, merged);
                                }
                            } else {
                                // Only notification events and loading keys are expected; any
                                // other event type is rejected as unsupported.
                                if (!(event instanceof MessageKey)) {
                                    TypeDispatcher.throwUnsupported();
                                    return null;
                                }
                                entry = owner.createLoadingItem(((MessageKey) event).value);
                            }
                            result.add(entry);
                        }
                        // Items are replaced before the marker, publish and gap check, because
                        // those read owner.items.
                        owner.items = result;
                        owner.isAttached = true;
                        owner.addBottomMarker();
                        owner.publishUiState();
                        owner.checkGapAndFetch(loadKey.loadTarget);
                        // Pending read ids are applied once against the new list and then cleared,
                        // so they never apply twice.
                        Set pendingIds = owner.pendingReadIds;
                        if (pendingIds != null) {
                            owner.pendingReadIds = null;
                            owner.applyNotificationFilter(pendingIds);
                        }
                    }
                    return unit;
                }
        }
    }
}
