/*
 * Feeds one input, the argument of a(Object), through one of many unrelated branches that share
 * only the kind and the fixed target. Some branches return a changed copy: an announcement choice,
 * certificate state, subscription form, or a status with a pending action. Others return text,
 * such as a role duration or sign-up text, or a Boolean filter result. The rest run a side effect
 * on a screen, view, bus or holder and return UnitObject.instance. The default branch reads every
 * DraftEntity row from an SQLite connection. A caller must expect the result type its own kind
 * yields.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.paging.CombinedLoadStates;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminSubscriptionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.components.compose.view.ComposeSplitLayout;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import social.ree.chudsky.R;

/**
 * ConsumerDispatcher's kinds whose receivers wait on classes of other shapes, moved out of it.
 * Runs one of many unrelated callbacks, chosen by kind. The type of target and of the argument
 * depends on kind, so a mismatched pair fails with ClassCastException. Any kind not listed,
 * including a negative one, runs the default branch.
 */
public final class MergedConsumerKinds implements fz2 {
    /**
     * Chooses the branch a(Object) runs; it is fixed at construction.
     */
    public final byte kind;
    /**
     * The branch's fixed receiver; its type depends on kind.
     */
    public final Object target;

    /**
     * Always builds kind 2, with the relationship as target.
     */
    public MergedConsumerKinds(AccountStore accountStore, Relationship accountEntity) {
        this.kind = 2;
        this.target = accountEntity;
    }
    // (Kind 2 itself, the relationship copy, is ConsumerDispatcher's; a(Object) hands it on there.)

    @Override
    public final Object a(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 gives an element's text for a collection's string form. The collection
                // itself prints as "(this Collection)", so a collection that holds itself does not
                // recurse without end.
                return obj == ((AbstractMatchList) this.target) ? "(this Collection)" : String.valueOf(obj);
            case 1:
                PendingAction pendingAction = (PendingAction) this.target;
                Status status = (Status) obj;
                status.getClass();
                // Kind 1 returns the status with this one pending action applied, passed as a
                // one-element list.
                return StatusActions.applyToStatus(status, AppUtils.singletonList(pendingAction));
            case 2:
                return new ConsumerDispatcher(this.target, (byte) 2).a(obj);
            case 3:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) this.target;
                int i = AdminActivity.defaultFlag;
                // Kind 3 sets the grid's span count to the given Integer; for example, 2 lays
                // items out two per span row.
                gridLayoutManager.setSpanCount(((Integer) obj).intValue());
                return UnitObject.instance;
            case 4:
                AnnouncementIcon announcementIcon = (AnnouncementIcon) this.target;
                AnnouncementChoice choice = (AnnouncementChoice) obj;
                choice.getClass();
                // Kinds 4 and 5 return a copy of the choice with one field replaced. Kind 4 passes
                // only the icon, as the fifth argument, and kind 5 only the display, as the
                // fourth. Every other field keeps the choice's value.
                return AnnouncementChoice.copy$default(choice, null, null, false, null, announcementIcon, 15);
            case 5:
                AnnouncementDisplay announcementDisplay = (AnnouncementDisplay) this.target;
                AnnouncementChoice choice2 = (AnnouncementChoice) obj;
                choice2.getClass();
                return AnnouncementChoice.copy$default(choice2, null, null, false, announcementDisplay, null, 23);
            case 6:
                ReadyState readyState = (ReadyState) this.target;
                AdminSection2 adminSection2 = (AdminSection2) obj;
                adminSection2.getClass();
                // Kind 6 builds the section's admin state from the parts held by the ready state,
                // with no further argument.
                return AdminSectionStates.build(readyState.a.b, readyState.b, adminSection2, null);
            case 7:
                AdminInstanceFragment adminInstanceFragment = (AdminInstanceFragment) this.target;
                String str = (String) obj;
                KProperty[] delegatedProperties = AdminInstanceFragment.delegatedProperties;
                str.getClass();
                ListViewModel viewModel = adminInstanceFragment.getViewModel();
                viewModel.getClass();
                // Kind 7 reads the instance details from the current UI state. With no details
                // loaded the note text is dropped; otherwise runTask runs the note change under
                // the key "note".
                InstanceDetails instanceDetails = ((InstanceState) viewModel.uiState.getValue()).details;
                if (instanceDetails != null) {
                    viewModel.runTask("note", new TaskDispatchCoroutine(viewModel, instanceDetails, str, null, (byte) 2));
                }
                return UnitObject.instance;
            case 9:
                EventHub actionBusHolder = (EventHub) this.target;
                long longValue = ((Long) obj).longValue();
                // Kind 9 wraps the long in a ValueEvent and sends it; the target must be an
                // ActionBus or the cast fails.
                ValueEvent event = new ValueEvent(longValue);
                ((ActionBus) actionBusHolder).send(event);
                return UnitObject.instance;
            case 11:
                CertificateEntry certificateEntry = (CertificateEntry) this.target;
                CertificateState state = (CertificateState) obj;
                state.getClass();
                // Kind 11 ignores the incoming state's fields and builds a new state from the
                // entry. Fields e, f and h become "" when null, while b, c, d and g are copied as
                // they are.
                String str2 = certificateEntry.e;
                if (str2 == null) {
                    str2 = "";
                }
                String str3 = str2;
                String str4 = certificateEntry.f;
                if (str4 == null) {
                    str4 = "";
                }
                String str5 = str4;
                String str6 = certificateEntry.h;
                if (str6 == null) {
                    str6 = "";
                }
                return new CertificateState(certificateEntry.b, certificateEntry.c, certificateEntry.d, str3, str5, certificateEntry.g, str6);
            case 12:
                AdminRoleMembersActivity adminRoleMembersActivity = (AdminRoleMembersActivity) this.target;
                Long l = (Long) obj;
                DiffCallback diffCallback = AdminRoleMembersActivity.MEMBER_FACTORY;
                // Kind 12 treats a null duration as no limit and returns the "forever" text.
                if (l == null) {
                    String string = adminRoleMembersActivity.getString(R.string.admin_moderation_role_forever);
                    string.getClass();
                    return string;
                } else {
                    Resources resources = adminRoleMembersActivity.getResources();
                    long longValue2 = l.longValue();
                    // The day count both chooses the plural form and fills the number into it, so
                    // 3 gives the string for three days.
                    String quantityString = resources.getQuantityString(R.plurals.admin_moderation_role_days, (int) longValue2, Integer.valueOf((int) longValue2));
                    quantityString.getClass();
                    return quantityString;
                }
            case 13:
                ComposeHolder composeHolder = (ComposeHolder) this.target;
                Account2 account2 = (Account2) obj;
                account2.getClass();
                ((fz2) composeHolder.value).a(account2);
                return UnitObject.instance;
            case 15:
                AdminSignUpsActivity adminSignUpsActivity = (AdminSignUpsActivity) this.target;
                Account2 account23 = (Account2) obj;
                int i2 = AdminSignUpsActivity.DEFAULT_FLAG;
                account23.getClass();
                Set set = SignUpFormatter.ENTRIES;
                // Kind 15 turns the account's b() value into display text through SignUpFormatter,
                // with the activity as context.
                return SignUpFormatter.format(adminSignUpsActivity, account23.b());
            case 16:
                DomainPermissionType domainPermissionType = (DomainPermissionType) this.target;
                SubscriptionForm subscriptionForm = (SubscriptionForm) obj;
                int i3 = AdminSubscriptionEditorActivity.defaultFlags;
                subscriptionForm.getClass();
                // Kind 16 returns the form copied with only the permission type replaced; every
                // other field keeps its value.
                return SubscriptionForm.copy(subscriptionForm, domainPermissionType, null, null, null, null, false, false, false, null, null, 1022);
            case 17:
                AdminTrendsActivity adminTrendsActivity = (AdminTrendsActivity) this.target;
                String str7 = (String) obj;
                int i4 = AdminTrendsActivity.defaultFlags;
                str7.getClass();
                AdminAccountViewModel viewModel2 = adminTrendsActivity.getViewModel();
                viewModel2.getClass();
                // Kind 17 trims, removes a leading "#", and trims again, so "  # cats " becomes
                // "cats". An empty result starts no lookup.
                String obj2 = StringUtils2.trim(StringUtils2.removePrefix(StringUtils2.trim(str7).toString(), "#")).toString();
                if (obj2.length() != 0) {
                    viewModel2.selectItem("lookUp", new SuspendingAction((byte) 27, null, viewModel2, obj2));
                }
                return UnitObject.instance;
            case 18:
                Lazy lazyRepository = (Lazy) this.target;
                String str8 = (String) obj;
                str8.getClass();
                // Kind 18 resolves the lazy repository on its first use and returns its k result
                // for the string.
                return ((StatusRepository) lazyRepository.getValue()).k(str8);
            case 19:
                EmojiPickerModel emojiPickerModel = (EmojiPickerModel) this.target;
                CombinedLoadStates loadStates = (CombinedLoadStates) obj;
                loadStates.getClass();
                MutableStateFlow loading = emojiPickerModel.loading;
                TaskRunnable2 events = emojiPickerModel.events;
                // Kind 19 delivers the load states to each listener at once when not loading.
                // While loading, any pending post is removed before the new one, so a burst of
                // updates reaches the runnable as one delivery carrying only the latest states.
                if (!(Boolean) loading.getValue()) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener may add or
                    // remove listeners during delivery.
                    for (fz2 listener : (CopyOnWriteArrayList<fz2>) emojiPickerModel.listeners) {
                        listener.a(loadStates);
                    }
                } else {
                    // Hand the latest state to the runnable and repost it on the handler
                    Handler handler = (Handler) emojiPickerModel.cache.getValue();
                    handler.removeCallbacks(events);
                    ((AtomicReference) events.second).set(loadStates);
                    handler.post(events);
                }
                return UnitObject.instance;
            case 20:
                ComposeHolder composeHolder2 = (ComposeHolder) this.target;
                Throwable th = (Throwable) obj;
                ((SubscriptionService) composeHolder2.value).k(null);
                return UnitObject.instance;
            case 21:
                DelegatingHandler2 delegatingHandler2 = (DelegatingHandler2) this.target;
                Throwable th2 = (Throwable) obj;
                delegatingHandler2.c(null);
                return UnitObject.instance;
            case 22:
                ChatMediaComposer chatMediaComposer = (ChatMediaComposer) this.target;
                List list = (List) obj;
                list.getClass();
                // Kind 22 takes only the first URI; an empty list gives null. Only a URI that
                // isAcceptedUri approves is uploaded, with the other upload arguments left at
                // their defaults.
                Uri uri = (Uri) CollectionUtils.firstOrNull(list);
                if (chatMediaComposer.isAcceptedUri(uri)) {
                    ChatMediaComposer.uploadUri$default(chatMediaComposer, uri, null, null, 6);
                }
                return UnitObject.instance;
            case 23:
                ChatMessage chatMessage = (ChatMessage) this.target;
                String str9 = (String) obj;
                str9.getClass();
                // Kind 23 returns true for every id except this message's own, so used as a filter
                // it keeps all but this message.
                return !DiffCallback2.isSame(str9, chatMessage.getId());
            case 24:
                Lifecycle.State started = Lifecycle.State.STARTED;
                DirectMessagesFragment directMessagesFragment = (DirectMessagesFragment) this.target;
                AppEvent appEvent = (AppEvent) obj;
                KProperty[] delegatedProperties2 = DirectMessagesFragment.delegatedProperties;
                appEvent.getClass();
                // Kind 24 handles app events for the direct messages list. Each branch that
                // changes the list re-sorts it, and updateViews runs after every event, matched or
                // not.
                if (appEvent instanceof BlockEvent) {
                    final String blockedAccountId = ((BlockEvent) appEvent).accountId;
                    // Blocks and mutes both remove with FilterMatcher kind 24 on the account id;
                    // domain mutes use kind 25 on the domain.
                    ListHelpers.removeAll(directMessagesFragment.conversations, new FilterMatcher(blockedAccountId, (byte) 24));
                    directMessagesFragment.sortConversations();
                } else if (appEvent instanceof MuteEvent) {
                    final String mutedAccountId = ((MuteEvent) appEvent).accountId;
                    ListHelpers.removeAll(directMessagesFragment.conversations, new FilterMatcher(mutedAccountId, (byte) 24));
                    directMessagesFragment.sortConversations();
                } else if (appEvent instanceof DomainMuteEvent) {
                    final String mutedDomain = ((DomainMuteEvent) appEvent).domain;
                    ListHelpers.removeAll(directMessagesFragment.conversations, new FilterMatcher(mutedDomain, (byte) 25));
                    directMessagesFragment.sortConversations();
                } else if (appEvent instanceof ConversationDeletedEvent) {
                    int indexOfConversation = directMessagesFragment.indexOfConversation(((ConversationDeletedEvent) appEvent).id);
                    // -1 means the deleted conversation is not listed, so nothing is removed or
                    // sorted.
                    if (indexOfConversation != -1) {
                        directMessagesFragment.conversations.removeAt(indexOfConversation);
                        directMessagesFragment.sortConversations();
                    }
                } else if (appEvent instanceof PreferenceChangedEvent) {
                    String preferenceKey = ((PreferenceChangedEvent) appEvent).key;
                    Context prefsContext = directMessagesFragment.G0();
                    SharedPreferences sharedPreferences = prefsContext.getSharedPreferences(PreferenceHelper.getDefaultPrefsName(prefsContext), 0);
                    // Only the fabHide key updates the flag; any other key leaves it as it is.
                    if (DrawerUtils.equalsNullSafe(preferenceKey, "fabHide")) {
                        directMessagesFragment.fabHidden = sharedPreferences.getBoolean("fabHide", false);
                    }
                } else if (appEvent instanceof ChatListChangedEvent) {
                    // Events for accounts other than the active one are ignored.
                    if (((ChatListChangedEvent) appEvent).matches(((AccountManager) directMessagesFragment.accountRepository.getValue()).activeAccount)) {
                        // Refreshes now only when the lifecycle state in c0.h is at least STARTED.
                        // Otherwise resumeRefresh marks the refresh as owed for later.
                        if (directMessagesFragment.c0.h.compareTo(started) >= 0) {
                            directMessagesFragment.refreshFromTab2();
                        } else {
                            directMessagesFragment.resumeRefresh = true;
                        }
                    }
                } else if (appEvent instanceof ChatMessageEvent) {
                    ChatMessageEvent messageEvent = (ChatMessageEvent) appEvent;
                    if (messageEvent.matches(((AccountManager) directMessagesFragment.accountRepository.getValue()).activeAccount)) {
                        final ChatMessage chatMessage2 = messageEvent.chatMessage;
                        ConversationList conversationList = directMessagesFragment.conversations;
                        // The same STARTED check applies: a message arriving while the fragment is
                        // below STARTED only sets resumeRefresh.
                        if (directMessagesFragment.c0.h.compareTo(started) >= 0) {
                            int indexOfConversation2 = directMessagesFragment.indexOfConversation(chatMessage2.getChatId());
                            if (indexOfConversation2 != -1) {
                                ChatNotificationData conversation = (ChatNotificationData) conversationList.items.get(indexOfConversation2);
                                ChatMessage lastMessage = conversation.getLastMessage();
                                // Acts only when the conversation has no last message or its last
                                // message has the same id as the new one. If a refresh is already
                                // running, the list is refreshed instead of edited.
                                if (lastMessage == null || DiffCallback2.isSame(lastMessage.getId(), chatMessage2.getId())) {
                                    if (directMessagesFragment.refreshing) {
                                        directMessagesFragment.refresh();
                                    } else {
                                        conversationList.removeAt(indexOfConversation2);
                                        // Reinserted at index 0 with the message as its last one;
                                        // sorting then decides its final place.
                                        conversationList.add(0, ChatNotificationData.withLastMessage(conversation, chatMessage2, chatMessage2.f()));
                                        directMessagesFragment.sortConversations();
                                    }
                                }
                            }
                        } else {
                            directMessagesFragment.resumeRefresh = true;
                        }
                    }
                }
                directMessagesFragment.updateViews();
                return UnitObject.instance;
            case 25:
                ComposeScheduleView composeScheduleView = (ComposeScheduleView) this.target;
                int i5 = ComposeScheduleView.DEFAULT_FLAGS;
                long longValue3 = ((Long) obj).longValue();
                // Kind 25 receives the date picker's choice as UTC milliseconds. They are read in
                // a UTC calendar so the day does not shift by the local offset. For example,
                // midnight UTC on the 10th would read as the 9th in a UTC-5 zone.
                Calendar scheduleCalendar = composeScheduleView.getCalendar();
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                calendar.getClass();
                calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis(longValue3);
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. set(y, m, d) leaves
                // the view calendar's time fields untouched.
                scheduleCalendar.set(calendar.get(1), calendar.get(2), calendar.get(5));
                TimePickerFragment timePickerFragment = new TimePickerFragment();
                Calendar calendar2 = composeScheduleView.selectedTime;
                // With a time already picked, its HOUR_OF_DAY (11) and MINUTE (12) preset the time
                // picker. With none, no arguments are set.
                if (calendar2 != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("picker_time_hour", calendar2.get(11));
                    bundle.putInt("picker_time_minute", calendar2.get(12));
                    timePickerFragment.J0(bundle);
                }
                Context context = composeScheduleView.getContext();
                context.getClass();
                // Assumes the view's context is an FragmentActivity. Any other context throws
                // ClassCastException.
                timePickerFragment.S0(((FragmentActivity) context).i0(), "time_picker");
                return UnitObject.instance;
            case 27:
                ComposeWorkspace composeWorkspace = (ComposeWorkspace) this.target;
                boolean visible = (Boolean) obj;
                // Kind 27 shows the view when true and removes it from layout (GONE, 8) when
                // false.
                composeWorkspace.binding.O.setVisibility(visible ? 0 : 8);
                return UnitObject.instance;
            case 28:
                WebPushKeysHandler keysHandler = (WebPushKeysHandler) this.target;
                WebPushKeysRecord webPushKeysRecord = (WebPushKeysRecord) obj;
                webPushKeysRecord.getClass();
                // Kind 28 passes the record to the handler's records holder and returns true
                // instead of Unit.
                keysHandler.records.k(webPushKeysRecord);
                return true;
            default:
                AsyncRequestSource source = (AsyncRequestSource) this.target;
                SQLiteConnection dbConnection = (SQLiteConnection) obj;
                dbConnection.getClass();
                // The default branch reads every DraftEntity row; the query has no ordering
                // clause. The statement is closed in finally, even when a row throws.
                SQLiteStatement stmt = dbConnection.prepare("SELECT * FROM DraftEntity");
                try {
                    // Column indexes are found by name once, before the loop, and reused for each
                    // row.
                    int idColumn = Coroutines2.columnIndex(stmt, "id");
                    int accountIdColumn = Coroutines2.columnIndex(stmt, "accountId");
                    int inReplyToIdColumn = Coroutines2.columnIndex(stmt, "inReplyToId");
                    int contentColumn = Coroutines2.columnIndex(stmt, "content");
                    int contentWarningColumn = Coroutines2.columnIndex(stmt, "contentWarning");
                    int sensitiveColumn = Coroutines2.columnIndex(stmt, "sensitive");
                    int visibilityColumn = Coroutines2.columnIndex(stmt, "visibility");
                    int attachmentsColumn = Coroutines2.columnIndex(stmt, "attachments");
                    int pollColumn = Coroutines2.columnIndex(stmt, "poll");
                    int formattingSyntaxColumn = Coroutines2.columnIndex(stmt, "formattingSyntax");
                    int failedToSendColumn = Coroutines2.columnIndex(stmt, "failedToSend");
                    int quoteIdColumn = Coroutines2.columnIndex(stmt, "quoteId");
                    int languageColumn = Coroutines2.columnIndex(stmt, "language");
                    int editingStatusIdColumn = Coroutines2.columnIndex(stmt, "editingStatusId");
                    int groupIdColumn = Coroutines2.columnIndex(stmt, "groupId");
                    int groupNameColumn = Coroutines2.columnIndex(stmt, "groupName");
                    int chatIdColumn = Coroutines2.columnIndex(stmt, "chatId");
                    int chatNameColumn = Coroutines2.columnIndex(stmt, "chatName");
                    int scheduledAtColumn = Coroutines2.columnIndex(stmt, "scheduledAt");
                    int scheduledTootIdColumn = Coroutines2.columnIndex(stmt, "scheduledTootId");
                    int expiresInColumn = Coroutines2.columnIndex(stmt, "expiresIn");
                    int quoteApprovalPolicyColumn = Coroutines2.columnIndex(stmt, "quoteApprovalPolicy");
                    int interactionPolicyColumn = Coroutines2.columnIndex(stmt, "interactionPolicy");
                    int federatedEmojisColumn = Coroutines2.columnIndex(stmt, "federatedEmojis");
                    ArrayList arrayList = new ArrayList();
                    while (stmt.step()) {
                        // id is stored as a 64-bit integer and narrowed to int.
                        int id = (int) stmt.getLong(idColumn);
                        long accountId = stmt.getLong(accountIdColumn);
                        String inReplyToId = stmt.isNull(inReplyToIdColumn) ? null : stmt.getText(inReplyToIdColumn);
                        String content = stmt.isNull(contentColumn) ? null : stmt.getText(contentColumn);
                        String contentWarning = stmt.isNull(contentWarningColumn) ? null : stmt.getText(contentWarningColumn);
                        // Booleans are stored as integers, and any nonzero value reads as true.
                        boolean sensitive = ((int) stmt.getLong(sensitiveColumn)) != 0;
                        int visibilityNum = (int) stmt.getLong(visibilityColumn);
                        GsonConverter gsonConverter = source.mutex;
                        Status.Visibility.Companion.getClass();
                        // The stored number becomes a Visibility through the enum's companion
                        // lookup.
                        Status.Visibility visibility = Status.Visibility.a.a(visibilityNum);
                        List attachments = gsonConverter.toDraftAttachments(stmt.isNull(attachmentsColumn) ? null : stmt.getText(attachmentsColumn));
                        // A null attachment list from the converter aborts the whole read with
                        // IllegalStateException, and the rows gathered so far are discarded.
                        if (attachments == null) {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.db.DraftAttachment>', but it was NULL.");
                        }
                        DraftPoll poll = gsonConverter.toPoll(stmt.isNull(pollColumn) ? null : stmt.getText(pollColumn));
                        // formattingSyntax and federatedEmojis are read with no isNull check,
                        // unlike the optional text columns.
                        String formattingSyntax = stmt.getText(formattingSyntaxColumn);
                        boolean failedToSend = ((int) stmt.getLong(failedToSendColumn)) != 0;
                        String quoteId = stmt.isNull(quoteIdColumn) ? null : stmt.getText(quoteIdColumn);
                        String language = stmt.isNull(languageColumn) ? null : stmt.getText(languageColumn);
                        String editingStatusId = stmt.isNull(editingStatusIdColumn) ? null : stmt.getText(editingStatusIdColumn);
                        String groupId = stmt.isNull(groupIdColumn) ? null : stmt.getText(groupIdColumn);
                        String groupName = stmt.isNull(groupNameColumn) ? null : stmt.getText(groupNameColumn);
                        String chatId = stmt.isNull(chatIdColumn) ? null : stmt.getText(chatIdColumn);
                        String chatName = stmt.isNull(chatNameColumn) ? null : stmt.getText(chatNameColumn);
                        String scheduledAt = stmt.isNull(scheduledAtColumn) ? null : stmt.getText(scheduledAtColumn);
                        String scheduledTootId = stmt.isNull(scheduledTootIdColumn) ? null : stmt.getText(scheduledTootIdColumn);
                        // expiresIn checks isNull first, so a missing value stays null instead of
                        // reading as 0.
                        Integer expiresIn = stmt.isNull(expiresInColumn) ? null : Integer.valueOf((int) stmt.getLong(expiresInColumn));
                        String quoteApprovalPolicy = stmt.isNull(quoteApprovalPolicyColumn) ? null : stmt.getText(quoteApprovalPolicyColumn);
                        String interactionPolicy = stmt.isNull(interactionPolicyColumn) ? null : stmt.getText(interactionPolicyColumn);
                        List emojis = gsonConverter.toEmojis(stmt.getText(federatedEmojisColumn));
                        if (emojis == null) {
                            // As with attachments, a null emoji list ends the read with
                            // IllegalStateException.
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.Emoji>', but it was NULL.");
                        }
                        // The values are passed in the order the columns were looked up above.
                        arrayList.add(new DraftEntity(id, accountId, inReplyToId, content, contentWarning, sensitive, visibility, attachments, poll, formattingSyntax, failedToSend, quoteId, language, editingStatusId, groupId, groupName, chatId, chatName, scheduledAt, scheduledTootId, expiresIn, quoteApprovalPolicy, interactionPolicy, emojis));
                    }
                    // An empty table gives an empty list.
                    return arrayList;
                } finally {
                    stmt.close();
                }
        }
    }

    /**
     * Pairs any kind with its target; nothing checks the pair until a(Object) casts the target.
     */
    public MergedConsumerKinds(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
