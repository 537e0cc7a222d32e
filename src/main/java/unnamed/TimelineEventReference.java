/*
 * Reacts to an app-wide event on behalf of one timeline screen, the bound StatusStreamTarget,
 * unless its event filter accepts the event. Mutes of conversations and of accounts update the
 * cached statuses in TimelineStatusCache and then redraw the rows. While the fragment defers
 * updates, they are only recorded in that cache. Changed posts move the scroll position and reload
 * the list. Preference changes update TimelinePreferences and the adapter's display options, and
 * tab-filter events reload the list when their tabs match this timeline.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.entity.Status;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * StreamEventHandler's kind 8, moved out of that merged function reference: a timeline's handler of
 * the app's events (mutes, deletions, changed posts and preferences, tab filters).
 */
public final class TimelineEventReference extends FunctionReferenceImpl implements Function1 {
    /**
     * Hands the arity, bound receiver, owner class, name, signature and flags to Kotlin's
     * FunctionReferenceImpl; invoke later reads the bound receiver back as a StatusStreamTarget.
     */
    public TimelineEventReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument must be an AppEvent and the receiver a StatusStreamTarget, or these casts
        // throw ClassCastException.
        AppEvent p05 = (AppEvent) p0;
        StatusStreamTarget statusStreamTarget = (StatusStreamTarget) this.receiver;
        // Throws NullPointerException at once if no receiver is bound.
        statusStreamTarget.getClass();
        // Only events the filter does not accept are handled; an accepted event falls straight
        // through to the Unit result.
        if (!statusStreamTarget.eventFilter.accepts(p05)) {
            MultiHolder multiHolder = statusStreamTarget.holder;
            // The holder's primary value is the timeline type, used for the user-timeline check
            // and the switch below; its secondary value is an account id compared with post
            // authors.
            TimelineType2 timelineType2 = (TimelineType2) multiHolder.primary;
            // User timelines ignore mute events
            boolean z = timelineType2 == TimelineType2.USER || timelineType2 == TimelineType2.USER_WITH_REPLIES || timelineType2 == TimelineType2.USER_PINNED;
            boolean z2 = p05 instanceof MuteConversationEvent;
            ItemProvider itemProvider = statusStreamTarget.itemProvider;
            if (z2) {
                if (!z) {
                    MuteConversationEvent muteConversationEvent = (MuteConversationEvent) p05;
                    TimelineStatusCache builderPostBody = statusStreamTarget.statusCache;
                    String accountId = muteConversationEvent.getConversationId();
                    // An empty conversation id counts as none, so the key is then taken from a
                    // cached status instead.
                    String strM = (accountId == null || accountId.length() <= 0) ? null : accountId;
                    if (strM == null) {
                        String conversationId = muteConversationEvent.getStatusId();
                        HashMap statuses = (HashMap) builderPostBody.statuses;
                        // The cache is keyed by status id, so a direct hit is tried first.
                        StatusUpdateState found = (StatusUpdateState) statuses.get(conversationId);
                        if (found == null) {
                            // Fall back to a cached status whose reblog has this id
                            for (Object value : statuses.values()) {
                                Status reblog = ((StatusUpdateState) value).status.getReblog();
                                if (DrawerUtils.equalsNullSafe(reblog != null ? reblog.getId() : null, conversationId)) {
                                    found = (StatusUpdateState) value;
                                    break;
                                }
                            }
                        }
                        // Without a matching cached status the key stays null, and the event is
                        // then handled by status id alone.
                        strM = found != null ? found.status.getConversationId() : null;
                    }
                    // While the fragment defers updates, the mute is only recorded and counted;
                    // the cached view data is left as it is.
                    if (itemProvider.fragment.deferUpdates) {
                        String conversationId = muteConversationEvent.getStatusId();
                        boolean isMute = muteConversationEvent.isMute();
                        // A conversation key goes into mutedKeys, otherwise the status id goes
                        // into mutedIds. For example, muting conversation "c7" adds "c7" to
                        // mutedKeys, while a status "s1" with no resolvable conversation adds "s1"
                        // to mutedIds; unmuting removes the same entry.
                        Collection collection = (HashSet) (strM != null && strM.length() != 0 ? builderPostBody.mutedKeys : builderPostBody.mutedIds);
                        if (strM == null || strM.length() == 0) {
                            strM = conversationId;
                        }
                        if (isMute) {
                            collection.add(strM);
                        } else {
                            collection.remove(strM);
                        }
                        // Counts one change per recorded mute or unmute, whether or not the set
                        // actually changed.
                        builderPostBody.changeCount++;
                    } else {
                        String conversationId = muteConversationEvent.getStatusId();
                        boolean isMute = muteConversationEvent.isMute();
                        // Outside deferral the mute state is stored by conversation key when there
                        // is one, else by status id, and is then applied to the cached statuses
                        // straight away.
                        if (strM != null && strM.length() != 0) {
                            ((HashMap) builderPostBody.muteStatesByKey).put(strM, Boolean.valueOf(isMute));
                        } else {
                            ((HashMap) builderPostBody.muteStatesById).put(conversationId, Boolean.valueOf(isMute));
                        }
                        for (Object obj : ((HashMap) builderPostBody.statuses).values()) {
                            StatusUpdateState statusUpdateState = (StatusUpdateState) obj;
                            boolean matches;
                            // With a key, statuses match by conversation id; without one, they
                            // match when their own id or their reblog's id equals the event's
                            // status id.
                            if (strM != null && strM.length() != 0) {
                                matches = DrawerUtils.equalsNullSafe(statusUpdateState.status.getConversationId(), strM);
                            } else if (!DrawerUtils.equalsNullSafe(statusUpdateState.status.getId(), conversationId)) {
                                Status reblog = statusUpdateState.status.getReblog();
                                matches = DrawerUtils.equalsNullSafe(reblog != null ? reblog.getId() : null, conversationId);
                            } else {
                                matches = true;
                            }
                            if (matches) {
                                // The status object itself is marked, and both deferred view data
                                // are rebuilt below to keep them in step.
                                statusUpdateState.status.setMuted(isMute);
                                StatusViewData stripData = statusUpdateState.secondDeferred;
                                StatusViewData updated;
                                if (stripData != null) {
                                    StatusViewDataBuilder builder = new StatusViewDataBuilder(stripData);
                                    // A conversation mute sets both the muted and the threadMuted
                                    // flag, unlike an account mute.
                                    builder.muted = isMute;
                                    builder.threadMuted = isMute;
                                    updated = builder.build();
                                } else {
                                    updated = null;
                                }
                                // A missing deferred view data stays null; only existing ones are
                                // rebuilt.
                                statusUpdateState.secondDeferred = updated;
                                StatusViewData stripData2 = statusUpdateState.firstDeferred;
                                StatusViewData updated2;
                                if (stripData2 != null) {
                                    StatusViewDataBuilder builder2 = new StatusViewDataBuilder(stripData2);
                                    builder2.muted = isMute;
                                    builder2.threadMuted = isMute;
                                    updated2 = builder2.build();
                                } else {
                                    updated2 = null;
                                }
                                statusUpdateState.firstDeferred = updated2;
                            }
                        }
                    }
                    // Both the deferred and the immediate path end with a row refresh, which is
                    // skipped when the fragment has no adapter yet.
                    StatusListFragment fragmentStatusList = itemProvider.fragment;
                    RenderKey eventTag = StatusListFragment.RENDER_KEY;
                    StatusListAdapter toolbarTitleUpdater = fragmentStatusList.getAdapter();
                    if (toolbarTitleUpdater != null) {
                        fragmentStatusList.refreshRows(toolbarTitleUpdater);
                    }
                }
            } else if (p05 instanceof MuteEvent) {
                if (!z) {
                    MuteEvent muteAccountEvent = (MuteEvent) p05;
                    // A mute that arrives while updates are deferred is dropped here, but an
                    // unmute is always applied at once. For example, a mute with deferUpdates true
                    // does nothing, while an unmute with deferUpdates true still clears the
                    // account's muted flag.
                    if (!itemProvider.fragment.deferUpdates || !muteAccountEvent.isMute()) {
                        TimelineStatusCache builderPostBody2 = statusStreamTarget.statusCache;
                        String accountId2 = muteAccountEvent.getAccountId();
                        boolean zIsMute = muteAccountEvent.isMute();
                        builderPostBody2.getClass();
                        ((HashMap) builderPostBody2.accountStates).put(accountId2, Boolean.valueOf(zIsMute));
                        for (Object obj : ((HashMap) builderPostBody2.statuses).values()) {
                            StatusUpdateState statusUpdateState = (StatusUpdateState) obj;
                            // Only the account's own statuses that are not hidden change, and only
                            // their muted flag; threadMuted stays as it was.
                            if (DrawerUtils.equalsNullSafe(statusUpdateState.status.getAccount().getId(), accountId2) && !statusUpdateState.status.isHidden()) {
                                StatusViewData stripData = statusUpdateState.secondDeferred;
                                StatusViewData updated;
                                if (stripData != null) {
                                    StatusViewDataBuilder builder = new StatusViewDataBuilder(stripData);
                                    builder.muted = zIsMute;
                                    updated = builder.build();
                                } else {
                                    updated = null;
                                }
                                statusUpdateState.secondDeferred = updated;
                                StatusViewData stripData2 = statusUpdateState.firstDeferred;
                                StatusViewData updated2;
                                if (stripData2 != null) {
                                    StatusViewDataBuilder builder2 = new StatusViewDataBuilder(stripData2);
                                    builder2.muted = zIsMute;
                                    updated2 = builder2.build();
                                } else {
                                    updated2 = null;
                                }
                                statusUpdateState.firstDeferred = updated2;
                            }
                        }
                        StatusListFragment fragmentStatusList2 = itemProvider.fragment;
                        RenderKey eventTag2 = StatusListFragment.RENDER_KEY;
                        StatusListAdapter toolbarTitleUpdater2 = fragmentStatusList2.getAdapter();
                        if (toolbarTitleUpdater2 != null) {
                            fragmentStatusList2.refreshRows(toolbarTitleUpdater2);
                        }
                    }
                }
            } else if (p05 instanceof StatusEvent) {
                // A StatusEvent only drops that status id from the event filter; nothing is
                // redrawn here.
                statusStreamTarget.eventFilter.removeStatus(((StatusEvent) p05).getId());
            } else if (p05 instanceof StatusChangedEvent) {
                Status status = ((StatusChangedEvent) p05).getStatus();
                // The secondary value is compared with the changed post's author in the cases
                // below.
                String secondary = (String) multiHolder.secondary;
                boolean shouldUpdate = true;
                Object authorId = null;
                // The timeline type's ordinal decides whether this screen reacts. Ordinals 0–3, 6,
                // 10 and 11 always update, 4, 8 and 9 never do, and 5 and 7 update only for posts
                // by the secondary account.
                switch (((TimelineType2) multiHolder.primary).ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                    case 10:
                    case 11:
                        break;
                    // Ordinal 12 updates only for a top-level post by the secondary account. For
                    // example, a reply, or a post by another author, falls through to the
                    // no-update cases.
                    case 12:
                        // Only top-level posts by the timeline's account count here
                        if (status.getInReplyToId() == null) {
                            Account3 accountOrNull = status.getAccount();
                            if (accountOrNull != null) {
                                authorId = accountOrNull.getId();
                            }
                            if (DrawerUtils.equalsNullSafe(authorId, secondary)) {
                                break;
                            }
                        }
                        // falls through
                    case 4:
                    case 8:
                    case 9:
                        shouldUpdate = false;
                        break;
                    case 5:
                    case 7:
                        shouldUpdate = DrawerUtils.equalsNullSafe(status.getAccount().getId(), secondary);
                        break;
                    default:
                        // An ordinal outside the listed ones throws; the null return after it only
                        // satisfies the compiler.
                        BranchErrors.throwUnsupported();
                        return null;
                }
                if (shouldUpdate) {
                    StatusScrollHelper scrollHelper = statusStreamTarget.scrollHelper;
                    String id3 = status.getId();
                    scrollHelper.getClass();
                    RecyclerView recyclerView = (RecyclerView) ((StateAction) scrollHelper.callback).invoke();
                    // Scrolls to the top only if the fragment is visible and resumed, a
                    // RecyclerView exists, and the changed id is in the helper's set.
                    if (CommonUtils3.isFragmentVisibleResumed((StatusListFragment) scrollHelper.fragment) && recyclerView != null && ((Set) scrollHelper.titleProvider).contains(id3)) {
                        recyclerView.scrollToPosition(0);
                        // The set is emptied after one scroll, so later changes to the same ids no
                        // longer jump the list.
                        scrollHelper.titleProvider = EmptySets.EMPTY;
                    } else {
                        // Otherwise the id is kept on the helper instead of scrolling now.
                        scrollHelper.tabLayout = id3;
                    }
                    StatusListFragment fragmentStatusList3 = statusStreamTarget.itemProvider.fragment;
                    RenderKey eventTag3 = StatusListFragment.RENDER_KEY;
                    // Reloads with false here, whereas a matching tab-filter event reloads with
                    // true.
                    fragmentStatusList3.updateStatusList(false);
                }
            } else if (p05 instanceof PreferenceChangedEvent) {
                TimelinePreferences preferenceChangeHandler = statusStreamTarget.preferenceHandler;
                String key = ((PreferenceChangedEvent) p05).getPreferenceKey();
                preferenceChangeHandler.getClass();
                // Each known key updates only its own setting; an unknown key that is not among
                // the stats keys does nothing.
                if (key.equals("fabHide")) {
                    preferenceChangeHandler.fabHidden = preferenceChangeHandler.prefs.getBoolean("fabHide", false);
                } else if (key.equals("mediaPreviewEnabled")) {
                    StatusListAdapter statusAdapter = preferenceChangeHandler.itemProvider.fragment.getAdapter();
                    if (statusAdapter != null) {
                        Account account2 = ((AccountManager) preferenceChangeHandler.accountRepository.getValue()).activeAccount;
                        boolean z3 = account2.mediaPreviewEnabled;
                        StatusDisplayOptions statusDisplayOptions = statusAdapter.host;
                        // The adapter's options are replaced, and every row rebound, only when the
                        // account's media-preview flag differs from what the adapter shows.
                        if (z3 != statusDisplayOptions.mediaPreviewEnabled) {
                            statusAdapter.host = StatusDisplayOptions.copy$default(statusDisplayOptions, z3, false, false, 2097149);
                            statusAdapter.notifyItemRangeChanged(0, statusAdapter.getItemCount());
                        }
                    }
                } else if (key.equals("tabFilterHomeReplies")) {
                    boolean z4 = preferenceChangeHandler.homeTimeline;
                    // The filter is on only for the home timeline with the preference turned off,
                    // its default being true. For example, home with the preference false gives
                    // true; any other timeline always gives false.
                    boolean z5 = z4 && !preferenceChangeHandler.prefs.getBoolean("tabFilterHomeReplies", true);
                    // Tabs are refreshed only when the computed value changes.
                    if (z5 != preferenceChangeHandler.homeReplies) {
                        preferenceChangeHandler.homeReplies = z5;
                        preferenceChangeHandler.itemProvider.refreshTabs();
                    }
                } else if (key.equals("tabFilterHomeBoosts")) {
                    boolean z6 = preferenceChangeHandler.homeTimeline;
                    boolean z7 = z6 && !preferenceChangeHandler.prefs.getBoolean("tabFilterHomeBoosts", true);
                    if (z7 != preferenceChangeHandler.homeBoosts) {
                        preferenceChangeHandler.homeBoosts = z7;
                        preferenceChangeHandler.itemProvider.refreshTabs();
                    }
                } else if (key.equals("hideMutedUsers")) {
                    StatusListFragment fragmentStatusList4 = preferenceChangeHandler.itemProvider.fragment;
                    RenderKey eventTag4 = StatusListFragment.RENDER_KEY;
                    // A change to hiding muted users reloads the fragment's filters from its
                    // preferences before the tabs are refreshed.
                    fragmentStatusList4.reloadFilters((SharedPreferences) fragmentStatusList4.prefsLazy.getValue(), false);
                    preferenceChangeHandler.itemProvider.refreshTabs();
                } else if (key.equals("alwaysShowSensitiveMedia")) {
                    Account account3 = ((AccountManager) preferenceChangeHandler.accountRepository.getValue()).activeAccount;
                    // Copied from the active account, not from the shared preferences.
                    preferenceChangeHandler.alwaysShowSensitive = account3.alwaysShowSensitiveMedia;
                } else if (PreferenceKeys.STATS_PREF_KEYS.contains(key)) {
                    StatusListAdapter statusAdapter2 = preferenceChangeHandler.itemProvider.fragment.getAdapter();
                    if (statusAdapter2 != null) {
                        SharedPreferences sharedPref = preferenceChangeHandler.prefs;
                        // Recomputes the display options from the preferences and applies them
                        // only if they differ.
                        StatusDisplayOptions statusDisplayOptionsWithPreferences = statusAdapter2.host.withPreferences(sharedPref);
                        if (!statusDisplayOptionsWithPreferences.equals(statusAdapter2.host)) {
                            statusAdapter2.host = statusDisplayOptionsWithPreferences;
                            // The "actions" payload lets the adapter rebind only that part of each
                            // row instead of the whole row.
                            statusAdapter2.notifyItemRangeChanged(0, statusAdapter2.getItemCount(), CollectionUtils.singletonList("actions"));
                        }
                    }
                }
            } else if ((p05 instanceof TabFilterEvent) && multiHolder.matchesTabFilter(((TabFilterEvent) p05).getTabs())) {
                // Reloads the list only when the event's tabs match this timeline's holder.
                StatusListFragment fragmentStatusList5 = itemProvider.fragment;
                RenderKey eventTag5 = StatusListFragment.RENDER_KEY;
                fragmentStatusList5.updateStatusList(true);
            }
        }
        // Every handled path returns Unit; only the unsupported-ordinal branch returns null.
        return UnitObject.INSTANCE;
    }
}
