/*
 * Implements one Function1 that serves many unrelated callbacks, with opcode choosing the
 * behaviour inside invoke. The two captured objects arg1 and arg2 change type with the opcode, and
 * each case casts them, together with the single argument, to what it expects. Cases either return
 * a computed value (a flow, a copied object, a list, an id) or run a side effect and return
 * UnitValue.INSTANCE. Case 15 builds a further instance with opcode 16, so the chosen duration is
 * handled by that case. Any opcode without its own case, 20 included, falls to the default draft
 * insert.
 */
package unnamed;
import androidx.sqlite.SQLiteConnection;

import android.view.View;

import com.fenbevex.tusky.components.admin.ui.AdminPlaceholderActivity;
import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;
import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.components.compose.view.ComposeDividerView;
import com.fenbevex.tusky.components.compose.view.ComposeSplitLayout;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.entity.Status;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Single-argument callback whose behaviour is selected by {@code opcode}.
 */
public final class DispatchingLambda implements Function1
{

	/**
	 * A mismatch between opcode and the captured or passed types shows up as a ClassCastException
	 * inside the matching case, so creators must pair each opcode with the right arguments.
	 */
	@Override
	public final Object invoke(final Object o) {
		// Cases 6 and 16 use this to turn a day count into milliseconds.
		final TimeUnit unit = TimeUnit.DAYS;
		switch (this.opcode) {
			// Matches a recent emoji only when its keyword equals the captured key (null-safe) and
			// it shares an alias with the captured filter.
			case 0 -> {
				final String key = (String) this.arg1;
				final CustomEmoji2 filter = (CustomEmoji2) this.arg2;
				final RecentEmoji emoji = (RecentEmoji) o;
				if (!DrawerUtils.equalsNullSafe(
					emoji.getKeyword(),
					key) || !EmojiPreferences.sharesAlias(
					emoji.getEmoji(),
					filter)) {
					return false;
				}
				return true;
			}
			// Closes the captured activity only on a logout event for this account's id; other
			// events and other accounts are ignored.
			case 1 -> {
				final Account account = (Account) this.arg1;
				final android.app.Activity activity = (android.app.Activity) this.arg2;
				final AppEvent event = (AppEvent) o;
				if (event instanceof AccountLoggedOutEvent && (((AccountLoggedOutEvent) event).localAccountId == account.id)) {
					activity.finish();
				}
				return UnitValue.INSTANCE;
			}
			// Runs on the supplied connection and writes the captured account through the holder's
			// sink.
			case 2 -> {
				final DelegateHolder holder = (DelegateHolder) this.arg1;
				final Account account = (Account) this.arg2;
				final SQLiteConnection req = (SQLiteConnection) o;
				holder.sink.write(req, account);
				return UnitValue.INSTANCE;
			}
			// Returns the cached status pages for the repository's account and the captured
			// timeline type, limited by the window's limit and starting at its from value.
			case 3 -> {
				final BookmarkRepository bookmarkRepository = (BookmarkRepository) this.arg1;
				final TimelineType timelineType = (TimelineType) this.arg2;
				final ListWindow listWindow = (ListWindow) o;
				return bookmarkRepository.getCache().getTimelineDao().statusPagesFlow(
					bookmarkRepository.getAccountId(),
					timelineType,
					listWindow.limit,
					listWindow.from);
			}
			// With a poll, returns a copy of the status carrying that poll and leaves the other
			// fields to the copy's defaults; without one, it applies the single pending action
			// instead.
			case 4 -> {
				final Poll poll = (Poll) this.arg1;
				final PendingAction pendingAction = (PendingAction) this.arg2;
				final Status status = (Status) o;
				if (poll != null) {
					return Status.copyWith(
						status,
						null,
						null,
						null,
						0,
						0,
						false,
						false,
						false,
						false,
						null,
						null,
						null,
						poll,
						null,
						null,
						null,
						-16777217,
						511);
				}
				return StatusActions.applyActions(
					status,
					AppUtils.singletonList(pendingAction));
			}
			// The activity's view model finds the item matching this CIDR and IP block.
			case 5 -> {
				final AdminAccessBlocksActivity adminAccessBlocksActivity = (AdminAccessBlocksActivity) this.arg1;
				final IpBlock ipBlock = (IpBlock) this.arg2;
				final ValidCidr validCidr = (ValidCidr) o;
				return adminAccessBlocksActivity.viewModel().findMatchingItem(validCidr,
																   ipBlock);
			}
			// A null day count gives a null end date; otherwise the end is now plus the days, for
			// example 7 days adds 7 × 86,400,000 = 604,800,000 ms.
			case 6 -> {
				final ModerationFragment moderationFragment = (ModerationFragment) this.arg1;
				final ServerRole serverRole = (ServerRole) this.arg2;
				final Long days = (Long) o;
				final ModerationViewModel2 viewModel = moderationFragment.getViewModel();
				Date until;
				if (days != null) {
					final long longValue = days.longValue();
					final long currentTimeMillis = System.currentTimeMillis();
					until = new Date(unit.toMillis(longValue) + currentTimeMillis);
				}
				else {
					until = null;
				}
				viewModel.handleRoleChange(R.string.admin_moderation_role_given,
											new RoleGiveCall(viewModel, serverRole, until));
				return UnitValue.INSTANCE;
			}
			// Saves the note only when the edited text differs from the captured original, so
			// confirming unchanged text sends nothing.
			case 7 -> {
				final String s = (String) this.arg1;
				final ModerationFragment moderationFragment2 = (ModerationFragment) this.arg2;
				final String s2 = (String) o;
				if (!s2.equals(s)) {
					final ModerationViewModel2 viewModel = moderationFragment2.getViewModel();
					viewModel.submitUserAction("note",
											   R.string.admin_moderation_report_did_save_note,
											   new NoteSuspendAction(viewModel, s2, null, (byte) 1));
				}
				return UnitValue.INSTANCE;
			}
			// The action key is "subscription " plus the id, so each subscription gets its own
			// key.
			case 8 -> {
				final AdminDomainSubscriptionsActivity adminDomainsViewModel = (AdminDomainSubscriptionsActivity) this.arg1;
				final Subscription subscription = (Subscription) this.arg2;
				final boolean enabled = ((Boolean) o).booleanValue();
				final MainViewModel adminUsersViewModel = adminDomainsViewModel.getViewModel();
				adminUsersViewModel.launchAction(Strings.concat(
											   "subscription ",
											   subscription.subscriptionId
										   ),
										   new AdminCoroutineBlock((byte) 2, null, adminUsersViewModel, subscription, enabled));
				return UnitValue.INSTANCE;
			}
			// Forwards each paging load-state update, with the captured data holder, to the list
			// layout.
			case 9 -> {
				final AdminListLayout adminListLayout = (AdminListLayout) this.arg1;
				final PagedDataHolder stdin = (PagedDataHolder) this.arg2;
				final androidx.paging.CombinedLoadStates loadStateUpdate = (androidx.paging.CombinedLoadStates) o;
				adminListLayout.showLoadState(stdin, loadStateUpdate);
				return UnitValue.INSTANCE;
			}
			// Maps the chosen filter: All clears the action filter, a text filter sets its action,
			// and None opens a single-choice dialog of action labels built from the captured list
			// with the current filter preselected. Any other value goes to noWhenBranchMatched.
			case 10 -> {
				final AdminModerationLogActivity adminLogsViewModel = (AdminModerationLogActivity) this.arg1;
				final List id = (List) this.arg2;
				final ModerationFilter choice = (ModerationFilter) o;
				if (choice.equals(AllModerationFilter.INSTANCE)) {
					adminLogsViewModel.getViewModel().setActionFilter(null);
				}
				else if (choice instanceof TextModerationFilter) {
					adminLogsViewModel.getViewModel()
									  .setActionFilter(((TextModerationFilter) choice).action);
				}
				else {
					if (!choice.equals(NoneModerationFilter.INSTANCE)) {
						Assertions.noWhenBranchMatched();
						return null;
					}
					// Posts a task to the content view before the dialog is built and shown.
					adminLogsViewModel.getBinding().contentView.post(new PostedTask(adminLogsViewModel, id, (byte) 3));
					final List labels = CollectionUtils.map(
						id,
						new LogActionLabeler(adminLogsViewModel,
											 (byte) 0));
					final String string = adminLogsViewModel.getString(R.string.admin_server_log_choose_action);
					final LogChoiceCallback onChoice = new LogChoiceCallback(adminLogsViewModel,
																			 (byte) 0);
					final Object value = ((StateFlow) adminLogsViewModel.getViewModel().actionFilter.source).getValue();
					final LogChoiceCallback onConfirm = new LogChoiceCallback(adminLogsViewModel,
																			  (byte) 1);
					final String string2 = adminLogsViewModel.getString(android.R.string.ok);
					adminLogsViewModel.showDialog(ExceptionUtils.createSingleChoiceDialog(adminLogsViewModel,
																					 string,
																					 labels,
																					 onChoice,
																					 value,
																					 string2,
																					 onConfirm));
				}
				return UnitValue.INSTANCE;
			}
			// Opens the captured link in the activity; the clicked view is not read.
			case 11 -> {
				final AdminPlaceholderActivity adminPlaceholderActivity = (AdminPlaceholderActivity) this.arg2;
				final String arg = (String) this.arg1;
				final View view = (View) o;
				LinkHelper.openLink(
					adminPlaceholderActivity,
					arg);
				return UnitValue.INSTANCE;
			}
			// When the chosen category equals the report's current one and RULES is among the
			// allowed actions, it launches the category coroutine; otherwise it sends a category
			// request that carries an empty list.
			case 12 -> {
				final ReportsState reportState = (ReportsState) this.arg1;
				final AdminReportFragment adminReportFragment = (AdminReportFragment) this.arg2;
				final String s3 = (String) o;
				if (s3.equals(reportState.name) && reportState.allowedActions.contains(
					ModerationAction.RULES)) {
					final AdminReportViewModel viewModel = adminReportFragment.getViewModel();
					viewModel.launchAction("category",
									 new ReportCoroutineBlock((byte) 19, null, viewModel, s3));
				}
				else {
					final AdminReportViewModel adminAccountViewModel = adminReportFragment.getViewModel();
					final EmptyLists emptyList = EmptyLists.INSTANCE;
					adminAccountViewModel.tryLaunchRequest("category",
														   R.string.admin_moderation_report_did_category,
														   new RetrieveAction(adminAccountViewModel, s3, emptyList, null, (byte) 7));
				}
				return UnitValue.INSTANCE;
			}
			// Same guard as the moderation note: the report note is saved only when the text
			// changed.
			case 13 -> {
				final String s4 = (String) this.arg1;
				final AdminReportFragment adminReportFragment2 = (AdminReportFragment) this.arg2;
				final String s5 = (String) o;
				if (!s5.equals(s4)) {
					final AdminReportViewModel viewModel = adminReportFragment2.getViewModel();
					viewModel.runAction("note",
											   R.string.admin_moderation_report_did_save_note,
											   new InvokeCoroutine(viewModel, s5, null, (byte) 1));
				}
				return UnitValue.INSTANCE;
			}
			// Merges the form's options with the domain's default options for the new severity.
			// With no domain info, or no defaults, it merges an empty set, so the existing options
			// are kept.
			case 14 -> {
				final FilterEditViewModel filterEditViewModel = (FilterEditViewModel) this.arg1;
				final Severity severity = (Severity) this.arg2;
				final RestrictionForm editState = (RestrictionForm) o;
				final DomainInfo c = ((EditState) filterEditViewModel.getEditorState().getValue()).domainInfo;
				Set d = (c != null) ? c.defaultOptions(severity) : null;
				if (d == null) {
					d = EmptySets.INSTANCE;
				}
				return RestrictionForm.copy$default(editState,
												  null,
												  severity,
												  CollectionUtils.combine(editState.options,
																		  d),
												  null,
												  null,
												  false,
												  null,
												  121);
			}
			// The first dialog is dismissed before anything else. If the view model asks for a
			// duration and a role is set, a second dialog offers no limit, 1, 7, 30 or 365 days
			// and hands the choice to a new instance with opcode 16, which carries the activity
			// and the account as that case expects. If no duration is asked for, the role is
			// assigned at once with no end date.
			case 15 -> {
				final AlertDialog dialogHandle = (AlertDialog) this.arg1;
				final AdminRoleMembersActivity adminRoleMembersViewModel = (AdminRoleMembersActivity) this.arg2;
				final Account2 account2 = (Account2) o;
				dialogHandle.dismiss();
				if ((Boolean) ((StateFlow) adminRoleMembersViewModel.getViewModel().askDuration).getValue()) {
					final ServerRole role = adminRoleMembersViewModel.getViewModel().role;
					if (role != null) {
						final List listOf = AppUtils.listOf(new Long[] {null,
																		1L,
																		7L,
																		30L,
																		365L});
						final Object[] formatArgs = new Object[2];
						formatArgs[0] = adminRoleMembersViewModel.getString(R.string.status_username_format,
																			account2.getUsername());
						formatArgs[1] = role.name;
						final String arg3 = adminRoleMembersViewModel.getString(R.string.admin_server_role_member_until,
																				formatArgs);
						// Labels each duration option through the activity, including the null
						// no-limit entry.
						final Function1 f = n -> adminRoleMembersViewModel.durationLabel((Long) n);
						final String string3 = adminRoleMembersViewModel.getString(R.string.admin_moderation_role_give);
						adminRoleMembersViewModel.showDialog(ExceptionUtils.createSingleChoiceDialog(adminRoleMembersViewModel,
																								 arg3,
																								 listOf,
																								 f,
																								 null,
																								 string3,
																								 new DispatchingLambda(adminRoleMembersViewModel,
																													   account2,
																													   (byte) 16)));
					}
				}
				else {
					final RemoteStore adminAccountsViewModel = adminRoleMembersViewModel.getViewModel();
					final ServerRole role2 = adminAccountsViewModel.role;
					if (role2 != null) {
						adminAccountsViewModel.assign(account2,
													  null);
					}
				}
				return UnitValue.INSTANCE;
			}
			// Works out the end date the same way as case 6, then assigns the role only if the
			// view model still has one.
			case 16 -> {
				final AdminRoleMembersActivity adminRoleMembersViewModel2 = (AdminRoleMembersActivity) this.arg1;
				final Account2 member = (Account2) this.arg2;
				final Long n2 = (Long) o;
				final RemoteStore adminAccountsViewModel2 = adminRoleMembersViewModel2.getViewModel();
				Date until = null;
				if (n2 != null) {
					final long longValue = n2.longValue();
					final long currentTimeMillis = System.currentTimeMillis();
					until = new Date(unit.toMillis(longValue) + currentTimeMillis);
				}
				final ServerRole role3 = adminAccountsViewModel2.role;
				if (role3 != null) {
					adminAccountsViewModel2.assign(member,
												   until);
				}
				return UnitValue.INSTANCE;
			}
			// A bulk action on an empty list would do nothing, so nothing is launched then.
			case 17 -> {
				final AdminSignUpsActivity adminSignUpsActivity = (AdminSignUpsActivity) this.arg1;
				final ArrayList list = (ArrayList) this.arg2;
				final AccountActionChoice actionChoice = (AccountActionChoice) o;
				final AdminSignUpsViewModel selectionViewModel = adminSignUpsActivity.getViewModel();
				final AccountActionRequest request = actionChoice.request;
				if (!list.isEmpty()) {
					selectionViewModel.runAction("all",
											  new BulkSignUpTask(list,
																	selectionViewModel,
																	request,
																	null));
				}
				return UnitValue.INSTANCE;
			}
			// Registers the action under the account's flag key, so the view model can tie the
			// running action to this account.
			case 18 -> {
				final AdminSignUpsActivity adminSignUpsActivity2 = (AdminSignUpsActivity) this.arg1;
				final Account2 account3 = (Account2) this.arg2;
				final AccountActionChoice actionChoice2 = (AccountActionChoice) o;
				final AdminSignUpsViewModel adminAccountViewModel2 = adminSignUpsActivity2.getViewModel();
				final AccountActionRequest request2 = actionChoice2.request;
				adminAccountViewModel2.selectItem(FlagType.forAccount(account3),
											  new AdminSuspendAction(adminAccountViewModel2,
																	 account3,
																	 request2,
																	 null,
																	 (byte) 6));
				return UnitValue.INSTANCE;
			}
			// Guesses a content type from the trimmed URL's path extension, case-insensitively.
			// For example, a path ending "/Blocks.JSON" lowercases to ".json" and gives
			// application/json. A URI that fails to parse, or a path with none of the three
			// endings, leaves the guess null.
			case 19 -> {
				final String arg4 = (String) this.arg1;
				final ContentFilterViewModel contentFilterViewModel = (ContentFilterViewModel) this.arg2;
				final SubscriptionForm subscriptionForm = (SubscriptionForm) o;
				String contentType = null;
				detection:
				{
					String lowerCase;
					try {
						final String path = new URI(StringUtils2.trim(arg4).toString()).getPath();
						// A URI without a path gives an empty string, which matches no extension.
						final String m1 = path == null ? "" : path;
						lowerCase = m1.toLowerCase(Locale.ROOT);
					}
					catch (final URISyntaxException ex) {
						// A parse failure skips detection and leaves contentType null, so the
						// form's existing type is kept.
						break detection;
					}
					if (StringExtensions.endsWith(lowerCase, false, ".csv")) {
						contentType = "text/csv";
					}
					else if (StringExtensions.endsWith(lowerCase, false, ".json")) {
						contentType = "application/json";
					}
					else if (StringExtensions.endsWith(lowerCase, false, ".txt")) {
						contentType = "text/plain";
					}
				}
				// A type the user picked explicitly wins over the one guessed from the file extension.
				if (DrawerUtils.equalsNullSafe(contentFilterViewModel.savedStateHandle.get("typeChosen"), Boolean.TRUE) || contentType == null) {
					contentType = subscriptionForm.contentType;
				}
				// Returns a new form with the captured URL and the resolved type.
				return SubscriptionForm.copy$default(subscriptionForm,
														 null,
														 arg4,
														 contentType,
														 null,
														 null,
														 false,
														 false,
														 false,
														 null,
														 null,
														 1017);
			}
			// Adds the current user's reaction. If the user's reaction is already there, the list
			// comes back unchanged. If it exists without the user, that entry is replaced by a
			// copy with count plus one and the user flag set. If it is missing, a new entry from
			// the emoji repository is appended.
			case 21 -> {
				final EmojiRepository emojiRepository = (EmojiRepository) this.arg2;
				final String emojiPicker = (String) this.arg1;
				List list2 = (List) o;
				Object found = null;
				final Iterator iterator = list2.iterator();
				while (iterator.hasNext()) {
					final Object next = iterator.next();
					if (DrawerUtils.equalsNullSafe(((com.fenbevex.tusky.entity.Announcement.Reaction) next).getName(), emojiPicker)) {
						found = next;
						break;
					}
				}
				final com.fenbevex.tusky.entity.Announcement.Reaction entry = (com.fenbevex.tusky.entity.Announcement.Reaction) found;
				if (entry == null || !entry.getMe()) {
					if (entry != null) {
						final int h = CollectionUtils2.sizeOrDefault(list2, 10);
						final ArrayList updated = new ArrayList<>(h);
						for (com.fenbevex.tusky.entity.Announcement.Reaction current : (List<com.fenbevex.tusky.entity.Announcement.Reaction>) list2) {
							// Identity comparison is enough because entry was taken from this same
							// list.
							if (current == entry) {
								current = com.fenbevex.tusky.entity.Announcement.Reaction.copyWith(current,
																								   current.getCount() + 1,
																								   true);
							}
							updated.add(current);
						}
						list2 = updated;
					}
					else {
						list2 = CollectionUtils.plus(
							list2,
							emojiRepository.buildEntry(emojiPicker));
					}
				}
				return list2;
			}
			// Reacts only to events for this chat id and account. New or delivered messages reload
			// at once while the activity is at least STARTED; otherwise they only set
			// refreshPending. An added message also clears the chat's notification when the
			// activity is RESUMED. A failed outbox item shows a snackbar.
			case 22 -> {
				final ChatActivity chatActivity = (ChatActivity) this.arg1;
				final Account account4 = (Account) this.arg2;
				final AppEvent event = (AppEvent) o;
				final androidx.lifecycle.Lifecycle.State started = androidx.lifecycle.Lifecycle.State.STARTED;
				if (event instanceof ChatMessageDeliveredEvent) {
					final ChatMessageDeliveredEvent chatMessageDeliveredEvent = (ChatMessageDeliveredEvent) event;
					final String messageChatId = chatMessageDeliveredEvent.chatMessage.getChatId();
					final String chatId = chatActivity.chatId;
					if (chatId == null) {
						// chatId, messages and composer must be set before events arrive; an unset
						// field throws here.
						DrawerUtils.throwUninitialized("chatId");
						throw null;
					}
					if (DrawerUtils.equalsNullSafe(messageChatId, chatId) && chatMessageDeliveredEvent.matches(account4)) {
						final ChatTimeline messages = chatActivity.messages;
						if (messages == null) {
							DrawerUtils.throwUninitialized("messages");
							throw null;
						}
						if (chatActivity.getLifecycle().getCurrentState().compareTo(started) >= 0) {
							chatActivity.loadMessages();
						}
						else {
							chatActivity.refreshPending = true;
						}
					}
				}
				else if (event instanceof ChatMessageAddedEvent) {
					final ChatMessageAddedEvent addedEvent = (ChatMessageAddedEvent) event;
					final String messageChatId = addedEvent.chatMessage.getChatId();
					final String chatId = chatActivity.chatId;
					if (chatId == null) {
						DrawerUtils.throwUninitialized("chatId");
						throw null;
					}
					if (DrawerUtils.equalsNullSafe(messageChatId, chatId) && addedEvent.matches(account4)) {
						final ChatTimeline messages = chatActivity.messages;
						if (messages == null) {
							DrawerUtils.throwUninitialized("messages");
							throw null;
						}
						if (chatActivity.getLifecycle().getCurrentState().compareTo(started) >= 0) {
							chatActivity.loadMessages();
						}
						else {
							chatActivity.refreshPending = true;
						}
						if (chatActivity.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
							final String currentChatId = chatActivity.chatId;
							if (currentChatId == null) {
								DrawerUtils.throwUninitialized("chatId");
								throw null;
							}
							// The notification key is "chat:" followed by the chat id.
							chatActivity.clearNotification("chat:".concat(currentChatId));
						}
					}
				}
				else if (event instanceof OutboxFailedEvent) {
					final OutboxItem item = ((OutboxFailedEvent) event).item;
					final String itemChatId = item.getChatId();
					final String chatId = chatActivity.chatId;
					if (chatId == null) {
						DrawerUtils.throwUninitialized("chatId");
						throw null;
					}
					if (DrawerUtils.equalsNullSafe(itemChatId, chatId) && item.getAccountId() == account4.id) {
						final ChatPresenter composer = chatActivity.composer;
						if (composer == null) {
							DrawerUtils.throwUninitialized("composer");
							throw null;
						}
						MiscHelpers.showSnackbar(composer.binding.root,
												 R.string.outbox_send_failed);
					}
				}
				return UnitValue.INSTANCE;
			}
			// Inserts the captured chat entity into the page cache on the given connection.
			case 23 -> {
				final PageRepository pageRepository = (PageRepository) this.arg1;
				final ChatEntity chatEntity = (ChatEntity) this.arg2;
				final SQLiteConnection cursorSource = (SQLiteConnection) o;
				pageRepository.pageCache.insert(cursorSource,
											   chatEntity);
				return UnitValue.INSTANCE;
			}
			// Inserts the captured message entity into the entry cache on the given connection.
			case 24 -> {
				final PageRepository pageRepository2 = (PageRepository) this.arg1;
				final ChatMessageEntity chatMessageEntity = (ChatMessageEntity) this.arg2;
				final SQLiteConnection cursorSource2 = (SQLiteConnection) o;
				pageRepository2.entryCache.insert(cursorSource2,
												 chatMessageEntity);
				return UnitValue.INSTANCE;
			}
			// Drops the media's local id from the in-flight set whatever the throwable is, so the
			// item can be picked up again.
			case 25 -> {
				final Fetcher fetcher = (Fetcher) this.arg1;
				final QueuedMedia actionItem = (QueuedMedia) this.arg2;
				final Throwable cause = (Throwable) o;
				fetcher.inFlight.remove(Long.valueOf(actionItem.localId));
				return UnitValue.INSTANCE;
			}
			// Turns a drag delta in pixels into a fraction of the split extent, negated when the
			// divider does not reference the first pane. For example, extent 1000 with delta 50
			// moves the fraction by +0.05, or by -0.05 when negated. A non-positive extent is
			// skipped, which avoids dividing by zero.
			case 26 -> {
				final ComposeSplitLayout composeSplitLayout = (ComposeSplitLayout) this.arg1;
				final ComposeDividerView composeDividerView = (ComposeDividerView) this.arg2;
				final float n4 = (Float) o;
				if (composeSplitLayout.splitExtent > 0) {
					final float fraction = composeSplitLayout.getFraction();
					composeSplitLayout.setFraction(n4 * (!composeDividerView.getReferenceFirst() ? -1 : 1) / composeSplitLayout.splitExtent + fraction);
				}
				return UnitValue.INSTANCE;
			}
			// Reloads the conversation query only for a notifications-changed event on this
			// account, and only if a query holder currently exists.
			case 27 -> {
				final Account account5 = (Account) this.arg1;
				final DirectConversationActivity directConversationActivity = (DirectConversationActivity) this.arg2;
				final AppEvent event2 = (AppEvent) o;
				if (event2 instanceof NotificationsChangedEvent && (((NotificationsChangedEvent) event2).localAccountId == account5.id)) {
					final QueryStateHolder queryStateHolder = (QueryStateHolder) ((StateFlow) directConversationActivity.getViewModel().stateHolder).getValue();
					if (queryStateHolder != null) {
						queryStateHolder.launchLoad();
					}
				}
				return UnitValue.INSTANCE;
			}
			// Same page query as case 3, but the account and timeline type come from the
			// conversation view model and the captured pair.
			case 28 -> {
				final ConversationViewModel conversationViewModel = (ConversationViewModel) this.arg1;
				final PairHolder pairHolder = (PairHolder) this.arg2;
				final ListWindow listWindow2 = (ListWindow) o;
				final CacheRepository repository = conversationViewModel.getRepository();
				final long accountId = conversationViewModel.account.id;
				final TimelineType timelineType = pairHolder.timelineType;
				return repository.getTimelineDao().statusPagesFlow(accountId,
																			timelineType,
																			listWindow2.limit,
																			listWindow2.from);
			}
			// Inserts the captured draft on the given connection and returns the id produced by
			// the insert.
			default -> {
				final AsyncRequestSource sequence = (AsyncRequestSource) this.arg1;
				final DraftEntity draftEntity = (DraftEntity) this.arg2;
				final SQLiteConnection value = (SQLiteConnection) o;
				return sequence.listener.insertAndReturnId(value,
														draftEntity);
			}
		}
	}

	/**
	 * Stores both captured values in the order the opcode's case reads them.
	 */
	public DispatchingLambda(final Object arg1, final Object arg2, byte opcode) {
		this.opcode = opcode;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	/**
	 * Takes the string second, for cases that read a String from arg1; it fills the same fields as
	 * the other constructor.
	 */
	public DispatchingLambda(final Object arg2, final String arg1, byte opcode) {
		this.opcode = opcode;
		this.arg2 = arg2;
		this.arg1 = arg1;
	}
	public final Object arg1;
	public final Object arg2;
	public final byte opcode;
}
