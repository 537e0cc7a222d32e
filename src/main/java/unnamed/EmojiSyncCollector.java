/*
 * Collects values for a NotificationsViewModel2, with the type byte choosing the behavior. Type 0
 * re-runs updateUiState for every value. Any other type takes (LoadKey, events) pairs and ignores
 * those whose filter or pager state no longer match the owner's. It rebuilds the item list from
 * the events, reusing or merging existing notification rows by ID. Then it publishes the state,
 * checks for a gap and applies any pending read IDs.
 */
package unnamed;

import kotlin.Pair;

import com.fenbevex.tusky.entity.Notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmojiSyncCollector implements FlowCollector {
    /**
     * 0 selects the UI-state refresh; every other value selects the load handling.
     */
    public final byte type;
    public final NotificationsViewModel2 owner;

    public EmojiSyncCollector(NotificationsViewModel2 owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        byte type = this.type;
        Unit unit = Unit.INSTANCE;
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
                    // Stale results are ignored. A load made for filter A that arrives after the
                    // user has switched to filter B leaves the items and dataSource untouched.
                    if (DrawerUtils.equalsNullSafe(loadKey.filter, owner.filterFlow.getValue())
                            && DrawerUtils.equalsNullSafe(loadKey.pagerState, ((StateFlow) owner.pager.stateFlow).getValue())) {
                        owner.dataSource = loadKey;
                        // Existing rows are indexed by notification ID; items that are not
                        // NotificationRow instances are not indexed, so they are never reused.
                        HashMap existingItems = new HashMap<>();
                        ArrayList items = owner.items;
                        int size = items.size();
                        int i = 0;
                        while (i < size) {
                            Object element = items.get(i);
                            i++;
                            NotificationListItem item = (NotificationListItem) element;
                            if (item instanceof NotificationRow) {
                                existingItems.put(((NotificationRow) item).notification.getId(), item);
                            }
                        }
                        ArrayList result = new ArrayList<>(events.size() + 1);
                        for (Object event : (List<Object>) events) {
                            Object entry;
                            if (event instanceof NotificationEvent) {
                                NotificationEvent notificationEvent = (NotificationEvent) event;
                                NotificationAccountState state = notificationEvent.state;
                                Notification notification = notificationEvent.notification;
                                NotificationRow existing = (NotificationRow) existingItems.get(notification.getId());
                                entry = existing;
                                // An existing row whose state isSameAs the new one is kept as the
                                // same object; only its notification is replaced, and its merged
                                // state is preserved.
                                if (entry != null && existing.state.isSameAs(state)) {
                                    existing.notification = notification;
                                } else {
                                    // A new row is built otherwise. Its merged state equals the
                                    // server state unless there was an existing row and the new
                                    // state, the previous state and the previous merged state all
                                    // carry an account.
                                    NotificationAccountState merged;
                                    if (entry != null) {
                                        NotificationAccountState previous = existing.state;
                                        NotificationAccountState local = existing.mergedState;
                                        Account3 current = state.account;
                                        if (current != null) {
                                            Account3 previousAccount = previous.account;
                                            if (previousAccount != null) {
                                                Account3 localAccount = local.account;
                                                if (localAccount != null) {
                                                    // Keep local values for fields the server did not change
                                                    AccountBuilder builder = new AccountBuilder(current);
                                                    // Avatar, header, display name, note and fields are
                                                    // compared by reference, and emojis by null-safe
                                                    // equality. For example, if the server's avatar is
                                                    // the same object as last time, the locally held
                                                    // avatar is kept; if it differs, the server's wins.
                                                    // The display name is copied into builder.bio.
                                                    if (current.getAvatar() == previousAccount.getAvatar()) {
                                                        builder.avatarUrl = localAccount.getAvatar();
                                                    }
                                                    if (current.getHeader() == previousAccount.getHeader()) {
                                                        builder.headerUrl = localAccount.getHeader();
                                                    }
                                                    if (current.getDisplayName() == previousAccount.getDisplayName()) {
                                                        builder.bio = localAccount.getDisplayName();
                                                    }
                                                    if (current.getNote() == previousAccount.getNote()) {
                                                        builder.note = localAccount.getNote();
                                                    }
                                                    if (current.getFields() == previousAccount.getFields()) {
                                                        builder.fields = localAccount.getFields();
                                                    }
                                                    if (DrawerUtils.equalsNullSafe(current.getEmojis(), previousAccount.getEmojis())) {
                                                        builder.emojis = localAccount.getEmojis();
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
                                    // The row keeps the raw server state next to the merged one,
                                    // so the next load compares against what the server last sent
                                    // rather than against merged values.
                                    entry = new NotificationRow(notification, state, merged);
                                }
                            } else {
                                // Event types other than NotificationEvent and MessageKey go to
                                // TypeDispatcher.throwUnsupported, and emit returns null.
                                if (!(event instanceof MessageKey)) {
                                    TypeDispatcher.throwUnsupported();
                                    return null;
                                }
                                entry = owner.createLoadingItem(((MessageKey) event).value);
                            }
                            result.add(entry);
                        }
                        // The list is replaced as a whole. A bottom marker is added before
                        // publishing, and the gap check uses this load's target.
                        owner.items = result;
                        owner.isAttached = true;
                        owner.addBottomMarker();
                        owner.publishUiState();
                        owner.checkGapAndFetch(loadKey.loadTarget);
                        // The pending IDs are cleared before they are applied, so each set is
                        // applied once.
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
