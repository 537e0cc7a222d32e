/*
 * Packs many unrelated one-argument callbacks into one ObjectFunction. Each instance captures a
 * kind and two objects, and invoke casts those objects and its argument to the types that kind
 * expects before running its body. The bodies cover DAO reads, inserts and upserts on an
 * SQLiteConnection, rewriting remote accounts and mentions, repairing markdown quote prefixes,
 * editing a rule list, mapping timeline pages, and view callbacks. Kind 13 and any value outside 0
 * to 25 fall through to the default instance insert. Every throwable, checked or not, leaves
 * invoke unchanged through sneakyThrow.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.fragment.MainDetailFragment;
import com.fenbevex.tusky.view.StatusView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import social.ree.chudsky.R;
import kotlin.Lazy;

/**
 * Several small one-argument functions sharing one class; {@link #kind} selects the body.
 */
public final class BranchRunner implements ObjectFunction {
    /**
     * Chooses the branch in invoke; the three constructors set 10, 4 or any value the caller
     * gives.
     */
    public final byte kind;
    /**
     * Captured inputs whose runtime types must match what the kind's branch casts them to; a
     * mismatch fails with ClassCastException only when invoke runs.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * Fixed to kind 10, the rule-edit branch, with the state as primary and the edit as secondary.
     */
    public BranchRunner(RuleEditState state, RuleEdit edit, RuleStore store) {
        this.kind = 10;
        this.primary = state;
        this.secondary = edit;
    }

    @Override
    public final Object invoke(Object arg) {
        // Everything is caught so that checked exceptions from the bodies can be rethrown without
        // a throws clause.
        try {
            Object first = this.primary;
            Object second = this.secondary;
            switch (this.kind) {
                case 0: {
                    // Kind 0 reads every row of a prepared draft query into a list of DraftEntity;
                    // primary holds the SQL and its binder, and secondary is the DAO whose
                    // converters decode the text columns.
                    BoundQuery query = (BoundQuery) first;
                    DraftDaoImpl dao = (DraftDaoImpl) second;
                    SQLiteConnection connection = (SQLiteConnection) arg;
                    SQLiteStatement statement = connection.prepare(query.sql);
                    // Parameters are bound on the freshly prepared statement, before the first
                    // step.
                    query.binder.invoke(statement);
                    ArrayList drafts;
                    try {
                        // Column positions are resolved by name once, before the loop, so a column
                        // missing from the result throws here rather than while rows are read.
                        int idColumn = StatementUtils.columnIndexOrThrow(statement, "id");
                        int accountIdColumn = StatementUtils.columnIndexOrThrow(statement, "accountId");
                        int inReplyToIdColumn = StatementUtils.columnIndexOrThrow(statement, "inReplyToId");
                        int contentColumn = StatementUtils.columnIndexOrThrow(statement, "content");
                        int contentWarningColumn = StatementUtils.columnIndexOrThrow(statement, "contentWarning");
                        int sensitiveColumn = StatementUtils.columnIndexOrThrow(statement, "sensitive");
                        int visibilityColumn = StatementUtils.columnIndexOrThrow(statement, "visibility");
                        int attachmentsColumn = StatementUtils.columnIndexOrThrow(statement, "attachments");
                        int pollColumn = StatementUtils.columnIndexOrThrow(statement, "poll");
                        int formattingSyntaxColumn = StatementUtils.columnIndexOrThrow(statement, "formattingSyntax");
                        int failedToSendColumn = StatementUtils.columnIndexOrThrow(statement, "failedToSend");
                        int quoteIdColumn = StatementUtils.columnIndexOrThrow(statement, "quoteId");
                        int languageColumn = StatementUtils.columnIndexOrThrow(statement, "language");
                        int editingStatusIdColumn = StatementUtils.columnIndexOrThrow(statement, "editingStatusId");
                        int groupIdColumn = StatementUtils.columnIndexOrThrow(statement, "groupId");
                        int groupNameColumn = StatementUtils.columnIndexOrThrow(statement, "groupName");
                        int chatIdColumn = StatementUtils.columnIndexOrThrow(statement, "chatId");
                        int chatNameColumn = StatementUtils.columnIndexOrThrow(statement, "chatName");
                        int scheduledAtColumn = StatementUtils.columnIndexOrThrow(statement, "scheduledAt");
                        int scheduledTootIdColumn = StatementUtils.columnIndexOrThrow(statement, "scheduledTootId");
                        int expiresInColumn = StatementUtils.columnIndexOrThrow(statement, "expiresIn");
                        int quoteApprovalPolicyColumn = StatementUtils.columnIndexOrThrow(statement, "quoteApprovalPolicy");
                        int interactionPolicyColumn = StatementUtils.columnIndexOrThrow(statement, "interactionPolicy");
                        int federatedEmojisColumn = StatementUtils.columnIndexOrThrow(statement, "federatedEmojis");
                        drafts = new ArrayList<>();
                        // step returns false after the last row, so an empty result yields an
                        // empty list.
                        while (statement.step()) {
                            int id = (int) statement.getLong(idColumn);
                            long accountId = statement.getLong(accountIdColumn);
                            String inReplyToId = statement.isNull(inReplyToIdColumn) ? null : statement.getText(inReplyToIdColumn);
                            String content = statement.isNull(contentColumn) ? null : statement.getText(contentColumn);
                            String contentWarning;
                            if (statement.isNull(contentWarningColumn)) {
                                contentWarning = null;
                            } else {
                                contentWarning = statement.getText(contentWarningColumn);
                            }
                            // Booleans are stored as integers, and any nonzero value means true; a
                            // stored 2 reads as true.
                            boolean sensitive = (int) statement.getLong(sensitiveColumn) != 0;
                            int visibilityValue = (int) statement.getLong(visibilityColumn);
                            DraftConverters converters = dao.converters;
                            // The stored integer code is turned back into a Visibility through the
                            // enum's companion lookup.
                            Status.Visibility visibility = Status.Visibility.Companion.fromValue(visibilityValue);
                            List attachments = converters.toAttachments(statement.isNull(attachmentsColumn) ? null : statement.getText(attachmentsColumn));
                            // DraftEntity needs a non-null list, so a converter that returns null
                            // aborts the whole read with IllegalStateException.
                            if (attachments == null) {
                                throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.db.DraftAttachment>', but it was NULL.");
                            }
                            DraftPoll poll = converters.toPoll(statement.isNull(pollColumn) ? null : statement.getText(pollColumn));
                            // formattingSyntax is read without a null check, unlike the optional
                            // text columns around it.
                            String formattingSyntax = statement.getText(formattingSyntaxColumn);
                            boolean failedToSend = (int) statement.getLong(failedToSendColumn) != 0;
                            String quoteId = statement.isNull(quoteIdColumn) ? null : statement.getText(quoteIdColumn);
                            String language = statement.isNull(languageColumn) ? null : statement.getText(languageColumn);
                            String editingStatusId = statement.isNull(editingStatusIdColumn) ? null : statement.getText(editingStatusIdColumn);
                            String groupId = statement.isNull(groupIdColumn) ? null : statement.getText(groupIdColumn);
                            String groupName = statement.isNull(groupNameColumn) ? null : statement.getText(groupNameColumn);
                            String chatId = statement.isNull(chatIdColumn) ? null : statement.getText(chatIdColumn);
                            String chatName = statement.isNull(chatNameColumn) ? null : statement.getText(chatNameColumn);
                            String scheduledAt = statement.isNull(scheduledAtColumn) ? null : statement.getText(scheduledAtColumn);
                            String scheduledTootId = statement.isNull(scheduledTootIdColumn) ? null : statement.getText(scheduledTootIdColumn);
                            Integer expiresIn;
                            if (statement.isNull(expiresInColumn)) {
                                expiresIn = null;
                            } else {
                                // Only a present value is boxed, so null stays distinct from zero;
                                // the long is narrowed to int.
                                expiresIn = (int) statement.getLong(expiresInColumn);
                            }
                            String quoteApprovalPolicy = statement.isNull(quoteApprovalPolicyColumn) ? null : statement.getText(quoteApprovalPolicyColumn);
                            String interactionPolicy;
                            if (statement.isNull(interactionPolicyColumn)) {
                                interactionPolicy = null;
                            } else {
                                interactionPolicy = statement.getText(interactionPolicyColumn);
                            }
                            // The emoji column is also read without a null check, and the decoded
                            // list must be non-null.
                            List emojis = converters.toEmojis(statement.getText(federatedEmojisColumn));
                            if (emojis == null) {
                                throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.Emoji>', but it was NULL.");
                            }
                            drafts.add(new DraftEntity(id, accountId, inReplyToId, content, contentWarning, sensitive, visibility, attachments, poll,
                                    formattingSyntax, failedToSend, quoteId, language, editingStatusId, groupId, groupName, chatId, chatName,
                                    scheduledAt, scheduledTootId, expiresIn, quoteApprovalPolicy, interactionPolicy, emojis));
                        }
                    } finally {
                        // Closing in finally releases the statement even when a row fails to
                        // convert.
                        statement.close();
                    }
                    return drafts;
                }
                case 1: {
                    // Kind 1 removes the captured job from the tracker's pending collection and
                    // returns Unit.
                    JobTracker tracker = (JobTracker) first;
                    TrackedJob job = (TrackedJob) second;
                    tracker.pending.remove(job);
                    return UnitValue.INSTANCE;
                }
                case 2: {
                    // Kind 2 prefers the captured account: with one, the account screen opens, and
                    // only when it is null does the link's URL open. Either way the result is
                    // TRUE.
                    RemoteAccount account = (RemoteAccount) first;
                    LinkTarget link = (LinkTarget) second;
                    View view = (View) arg;
                    if (account != null) {
                        AccountNavigation.openAccount(view, account, null, 28);
                    } else {
                        IntentHelper.openLink(view, link.getUrl(), null, null, null);
                    }
                    return Boolean.TRUE;
                }
                case 3: {
                    // Kind 3 maps each account of the source through a kind 4 runner and drops the
                    // accounts that runner rejects with null; the mapping runs lazily as the
                    // sequence is consumed.
                    MentionResolver resolver = (MentionResolver) first;
                    Account account = (Account) second;
                    MentionSource source = (MentionSource) arg;
                    ArrayList accounts = source.accounts;
                    return SequenceHelpers.mapNotNull(new IterableSequence(accounts, (byte) 0), new BranchRunner(resolver, source, account));
                }
                case 4: {
                    // Kind 4 rewrites one remote account to acct username@domain with a lowercase
                    // ASCII domain and checked URLs. It returns null, dropping the account, when
                    // the username is invalid, the URL cannot be parsed or carries user info, or
                    // the domain has no ASCII form.
                    MentionSource source = (MentionSource) first;
                    Account account = (Account) second;
                    RemoteAccount remote = (RemoteAccount) arg;
                    Object resolved = null;
                    String sourceDomain = source.domain;
                    String localDomain = account.domain;
                    String acct = remote.getAcct();
                    if (acct == null) {
                        // A missing acct is treated as empty text, so the string helpers below
                        // never see null.
                        acct = "";
                    }
                    String username = StringHelpers.substringBefore(acct, '@');
                    if (MentionResolver.USERNAME_VALIDATOR.isValid(username)) {
                        String rawUrl = remote.getUrl();
                        String urlText = rawUrl == null ? "" : rawUrl;
                        ParsedUrl url = null;
                        try {
                            UrlBuilder builder = new UrlBuilder((byte) 0);
                            builder.parse(null, urlText);
                            url = builder.build();
                        } catch (IllegalArgumentException e) {
                            // an unparsable URL is treated as absent
                        }
                        if (url != null) {
                            // URLs carrying user info are not accepted
                            if (url.user.length() != 0 || url.password.length() != 0) {
                                url = null;
                            }
                            if (url != null) {
                                // host is the part of the source domain after its last '@', with
                                // the local domain given as the fallback value.
                                String host = StringHelpers.substringAfterLast(sourceDomain, '@', localDomain);
                                String acctDomain = StringHelpers.substringAfter(acct, '@', "");
                                // The acct's own domain wins when it is not blank. Otherwise host
                                // is used, unless it equals the local domain ignoring case, in
                                // which case the account URL's host is taken. For acct "bob", a
                                // host equal to the local domain and URL host "other.example", the
                                // domain is "other.example".
                                String domain = StringHelpers.isBlank(acctDomain) ? host.equalsIgnoreCase(localDomain) ? url.host : host : acctDomain;
                                Object converted;
                                try {
                                    converted = HostNames.toAscii(domain);
                                } catch (Throwable e) {
                                    converted = new FailureResult(e);
                                }
                                // A conversion failure becomes null, which drops the account
                                // instead of passing the error on.
                                String asciiDomain = (String) (converted instanceof FailureResult ? null : converted);
                                if (asciiDomain != null) {
                                    // A bad or credential-carrying profile URL only clears
                                    // profileUrl; the account itself is still kept.
                                    String profileUrl = null;
                                    String rawProfileUrl = remote.getProfileUrl();
                                    if (rawProfileUrl != null) {
                                        ParsedUrl parsedProfile = null;
                                        try {
                                            UrlBuilder builder = new UrlBuilder((byte) 0);
                                            builder.parse(null, rawProfileUrl);
                                            parsedProfile = builder.build();
                                        } catch (IllegalArgumentException e) {
                                            // an unparsable URL is treated as absent
                                        }
                                        if (parsedProfile != null) {
                                            if (parsedProfile.user.length() != 0 || parsedProfile.password.length() != 0) {
                                                parsedProfile = null;
                                            }
                                            if (parsedProfile != null) {
                                                profileUrl = parsedProfile.urlString;
                                            }
                                        }
                                    }
                                    // Locale.ROOT keeps the lowercasing independent of the device
                                    // language and avoids mappings such as the Turkish dotless i.
                                    Locale locale = Locale.ROOT;
                                    resolved = RemoteAccount.copyWith(remote, StringConcat.concat(username, "@", LocaleText.lowercase(locale, asciiDomain, locale)), url.urlString, profileUrl, 1);
                                }
                            }
                        }
                    }
                    return resolved;
                }
                case 5: {
                    // Kinds 5 and 6 insert a list of account-cache entities, or a single one,
                    // through the DAO's adapters on the given connection.
                    AccountCacheDaoImpl dao = (AccountCacheDaoImpl) first;
                    List entities = (List) second;
                    SQLiteConnection connection = (SQLiteConnection) arg;
                    dao.listInsertAdapter.insertList(connection, entities);
                    return UnitValue.INSTANCE;
                }
                case 6: {
                    AccountCacheDaoImpl dao = (AccountCacheDaoImpl) first;
                    AccountCacheEntity entity = (AccountCacheEntity) second;
                    SQLiteConnection connection = (SQLiteConnection) arg;
                    dao.insertAdapter.insert(connection, entity);
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    // Kind 7 makes the candidate the detail fragment's selected view when selected
                    // is true, and clears the selection otherwise, whichever view held it.
                    DetailPaneController controller = (DetailPaneController) first;
                    View candidate = (View) second;
                    boolean selected = (Boolean) arg;
                    MainDetailFragment fragment = controller.getFragment();
                    View view = selected ? candidate : null;
                    // The change callback fires only on a real change, so repeating the same state
                    // does nothing.
                    if (fragment.selectedView != view) {
                        fragment.selectedView = view;
                        fragment.onSelectedViewChanged();
                    }
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    // Kind 8 fills prefixes, mapping a line index to a quote prefix, for
                    // continuation lines of the node that carry fewer "> " markers than its quote
                    // depth; lines holds the source text by index.
                    List lines = (List) first;
                    Map prefixes = (LinkedHashMap) second;
                    MarkdownNode node = (MarkdownNode) arg;
                    int depth;
                    if (node instanceof NestedNode) {
                        // The parent chain is collected, reversed and its first element dropped;
                        // depth counts the QuoteNode entries at the start of what remains and
                        // stops at the first other node.
                        List ancestors = SequenceHelpers.toList(SequenceHelpers.generate((ChildNode) ((ChildNode) node).parent, new NodeFunctions((byte) 11)));
                        Iterable outerAncestors = CollectionHelpers.drop(new ReversedList(ancestors), 1);
                        ArrayList quotes = new ArrayList<>();
                        for (Object ancestor : outerAncestors) {
                            if (!((MarkdownNode) ancestor instanceof QuoteNode)) {
                                break;
                            }
                            quotes.add(ancestor);
                        }
                        depth = quotes.size();
                    } else {
                        depth = 0;
                    }
                    List nodeLines = node.getLines();
                    // The node's first line is skipped, and a node outside any quote needs no
                    // prefixes.
                    List followingLines = CollectionHelpers.drop(nodeLines, 1);
                    List targets = depth > 0 ? followingLines : null;
                    if (targets != null) {
                        for (SourceLine line : (List<SourceLine>) targets) {
                            String text = (String) lines.get(line.index);
                            int position = 0;
                            int markers = 0;
                            // count "> " quote markers, each optionally indented by up to three spaces
                            while (true) {
                                int spaces = 0;
                                // Up to three leading spaces are skipped before each marker; a
                                // fourth space stops the scan.
                                for (; spaces < 3 && position < text.length() && text.charAt(position) == ' '; position++, spaces++) {}
                                // A '>' counts only when CharChecks reports a separator right
                                // after it, and position then moves past both characters; "   > >
                                // x" gives two markers.
                                if (position >= text.length() || text.charAt(position) != '>' || !CharChecks.isSeparatorAt(position + 1, text)) {
                                    break;
                                }
                                markers++;
                                position += 2;
                            }
                            // Lowering depth makes later lines compare against the smaller count:
                            // at depth 2, "> a" records "> " and sets depth to 1, and a following
                            // "> b" records nothing.
                            if (markers < depth) {
                                prefixes.put(line.index, StringRepeat.repeat(markers, "> "));
                                depth = markers;
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 9: {
                    // Kind 9 forwards the request and the captured value to the view model and
                    // returns its result.
                    AccountActionsViewModel viewModel = (AccountActionsViewModel) first;
                    String value = (String) second;
                    ActionRequest request = (ActionRequest) arg;
                    return viewModel.applyAction(request, value);
                }
                case 10: {
                    // Kind 10 returns a copy of the rules with the entry at edit.index replaced by
                    // the trimmed edit text, and records that index in the state; the input list
                    // is left unchanged.
                    RuleEditState state = (RuleEditState) first;
                    RuleEdit edit = (RuleEdit) second;
                    Collection rules = (List) arg;
                    String index = edit.index;
                    if (index != null) {
                        // The index must parse as a base-10 int from 0 to size minus one; for
                        // rules [a, b, c], index "1" and text " x ", the result is [a, x, c] with
                        // editedIndex 1.
                        Integer parsed = NumberParsing.toIntOrNull(10, index);
                        if (parsed != null) {
                            int position = parsed.intValue();
                            if (position >= 0 && position < rules.size()) {
                                state.editedIndex = parsed;
                                ArrayList updated = new ArrayList<>(rules);
                                updated.set(state.editedIndex, StringHelpers.trim(edit.text).toString());
                                return updated;
                            }
                        }
                    }
                    // A null, unparsable, negative or too large index ends here with a 404 error.
                    throw ApiException.Companion.create("meta", 404, "No such rule");
                }
                case 11: {
                    // Kind 11 builds a Status.Mention for a user, with acct "username@domain", or
                    // just the username when the mapper gives no domain.
                    MentionMapper mapper = (MentionMapper) first;
                    AccountIdLookup lookup = (AccountIdLookup) second;
                    UserRef user = (UserRef) arg;
                    String domain = mapper.getDomain(user);
                    String username = user.username;
                    String acct;
                    if (domain == null) {
                        acct = username;
                    } else {
                        acct = StringConcat.concat(username, "@", domain);
                    }
                    String id = lookup.findId(username, domain);
                    String mentionId = id == null ? "@".concat(acct) : id;
                    String url = mapper.getUrl(user);
                    return new Status.Mention(mentionId, url, acct, username);
                }
                case 12: {
                    // Kind 12 tests the input against the pattern and returns a Boolean.
                    Pattern pattern = (Pattern) first;
                    String flags = (String) second;
                    String input = (String) arg;
                    // With 'y', a match must begin at the first character but need not reach the
                    // end; without it, find accepts a match anywhere.
                    Matcher matcher = pattern.matcher(input);
                    // the sticky flag 'y' anchors the match at the start
                    return StringHelpers.contains(flags, 'y') ? matcher.lookingAt() : matcher.find();
                }
                case 14: {
                    // Kinds 14, 22 to 25 and the default each write one entity or list through an
                    // adapter of the captured DAO and return Unit.
                    RecordDaoImpl dao = (RecordDaoImpl) first;
                    RecordEntity entity = (RecordEntity) second;
                    SQLiteConnection connection = (SQLiteConnection) arg;
                    dao.insertAdapter.insert(connection, entity);
                    return UnitValue.INSTANCE;
                }
                case 15: {
                    // Kind 15 returns the id that the insert reports rather than Unit.
                    SavedDaoImpl dao = (SavedDaoImpl) first;
                    SavedEntity entity = (SavedEntity) second;
                    SQLiteConnection connection = (SQLiteConnection) arg;
                    return dao.insertAdapter.insertReturningId(connection, entity);
                }
                case 16: {
                    // Kind 16 applies the chosen visibility to the captured status through the
                    // controller.
                    StatusController controller = (StatusController) first;
                    Status status = (Status) second;
                    Status.Visibility visibility = (Status.Visibility) arg;
                    controller.setVisibility(status, visibility);
                    return UnitValue.INSTANCE;
                }
                case 17: {
                    // Kind 17 reacts only to changes of keys in ActionPrefKeys.KEYS and ignores
                    // every other event; the shared preferences are resolved only at that point.
                    BaseListFragment fragment = (StatusListFragment) first;
                    Lazy preferences = (Lazy) second;
                    PreferenceEvent event = (PreferenceEvent) arg;
                    if (event instanceof PreferenceChanged && ActionPrefKeys.KEYS.contains(((PreferenceChanged) event).key)) {
                        StatusActionsAdapter adapter = (StatusActionsAdapter) fragment.getListAdapter();
                        SharedPreferences sharedPreferences = (SharedPreferences) preferences.getValue();
                        ActionSettings settings = adapter.settings.withPreferences(sharedPreferences);
                        // Items are notified only when the rebuilt settings differ, and then all
                        // of them at once, with "actions" as the change payload.
                        if (!settings.equals(adapter.settings)) {
                            adapter.settings = settings;
                            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), Payloads.single("actions"));
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 18: {
                    // Kind 18 adds every status identifier of the page to the seen set, then maps
                    // each status to a StatusItem in page order.
                    SeenStatusTracker tracker = (SeenStatusTracker) first;
                    TimelineViewModel viewModel = (TimelineViewModel) second;
                    StatusPage page = (StatusPage) arg;
                    StateHolder seenIds = tracker.seenIds;
                    Object current;
                    Set seen;
                    ArrayList ids;
                    // Compare-and-set loop: the union is computed from the snapshot just read and
                    // stored only if no other writer has replaced the set meanwhile; otherwise the
                    // ids are rebuilt and the step retries.
                    do {
                        current = seenIds.getValue();
                        seen = (Set) current;
                        Iterable statuses = page.getStatuses();
                        ids = new ArrayList<>(SizeHelpers.sizeOrDefault(statuses, 10));
                        for (Status status : (Iterable<Status>) statuses) {
                            ids.add(status.getIdentifier());
                        }
                    } while (!seenIds.compareAndSet(current, SetHelpers.union(seen, ids)));
                    Iterable statuses = page.getStatuses();
                    ArrayList items = new ArrayList<>(SizeHelpers.sizeOrDefault(statuses, 10));
                    for (Status status : (Iterable<Status>) statuses) {
                        // Each status gets view data from the view model's media and spoiler
                        // options, then the filter result for its account id.
                        StatusViewData viewData = StatusViewDataMapper.map(status, viewModel.mediaOption, viewModel.spoilerOption);
                        StatusViewData filtered = FilterApplier.apply(viewData, viewModel.filterSource.match(status.getAccountId()));
                        items.add(new StatusItem(status, filtered));
                    }
                    return items;
                }
                case 19: {
                    // Kind 19 applies the stored override for the account, if any, changing the
                    // account in place; it returns null when no override exists.
                    LinkedHashMap overrides = (LinkedHashMap) first;
                    ArrayList changed = (ArrayList) second;
                    Account account = (Account) arg;
                    AccountOverride override = (AccountOverride) overrides.get(AccountKeys.keyOf(account));
                    if (override != null) {
                        LinkedHashMap values = override.values;
                        Map currentFields = AccountFields.read(account);
                        // Only the fields the override will replace are snapshotted, keeping their
                        // values from before apply.
                        AbstractMap previousFields = new LinkedHashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) currentFields.entrySet()) {
                            if (values.containsKey((String) entry.getKey())) {
                                previousFields.put(entry.getKey(), entry.getValue());
                            }
                        }
                        // The entries list is captured before any merge replaces it, so the
                        // RestoreAction gets the old list.
                        List previousEntries = account.entries;
                        AccountFields.apply(account, values);
                        Iterable pairs = override.pairs;
                        if (pairs != null) {
                            List entries = account.entries;
                            ArrayList extra = new ArrayList<>(SizeHelpers.sizeOrDefault(pairs, 10));
                            for (OverridePair pair : (Iterable<OverridePair>) pairs) {
                                extra.add(PairLists.pair(pair.first, pair.second));
                            }
                            // Override pairs are merged with the current entries; with no pairs,
                            // entries stay as apply left them.
                            MergedList merged = PairLists.merge(entries, extra);
                            account.entries = merged;
                        }
                        // The account is recorded as changed, and the returned RestoreAction holds
                        // the account, the previous fields and entries, and the override.
                        changed.add(account);
                        return new RestoreAction(account, previousFields, override, previousEntries, (byte) 3);
                    }
                    return null;
                }
                case 20: {
                    // Kind 20 passes the status to the sink when no condition is given or when the
                    // condition produces true.
                    BoolProducer condition = (BoolProducer) first;
                    StatusSink sink = (StatusSink) second;
                    Status status = (Status) arg;
                    if (condition == null || (Boolean) condition.produce()) {
                        sink.accept(status);
                    }
                    return UnitValue.INSTANCE;
                }
                case 21: {
                    // Kind 21 opens the media viewer on every attachment of the status, starting
                    // at the given position.
                    View view = (StatusView) first;
                    StatusViewData viewData = (StatusViewData) second;
                    int position = (Integer) arg;
                    Context context = view.getContext();
                    Context launchContext = view.getContext();
                    Iterable attachments = viewData.getAttachments();
                    ArrayList items = new ArrayList<>(SizeHelpers.sizeOrDefault(attachments, 10));
                    for (Attachment attachment : (Iterable<Attachment>) attachments) {
                        items.add(new MediaItem(attachment, null, null));
                    }
                    // The same view context both builds the intent and starts the activity.
                    context.startActivity(IntentHelper.mediaViewerIntent(launchContext, items, position));
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    TabsDaoImpl dao = (TabsDaoImpl) first;
                    TabEntity entity = (TabEntity) second;
                    SQLiteConnection connection = (SQLiteConnection) arg;
                    dao.upsertAdapter.upsert(connection, entity);
                    return UnitValue.INSTANCE;
                }
                case 23: {
                    TimelineDaoImpl dao = (TimelineDaoImpl) first;
                    TimelineStatusEntity entity = (TimelineStatusEntity) second;
                    SQLiteConnection connection = (SQLiteConnection) arg;
                    dao.statusUpsertAdapter.upsert(connection, entity);
                    return UnitValue.INSTANCE;
                }
                case 24: {
                    TimelineDaoImpl dao = (TimelineDaoImpl) first;
                    TimelineAccountEntity entity = (TimelineAccountEntity) second;
                    SQLiteConnection connection = (SQLiteConnection) arg;
                    dao.accountUpsertAdapter.upsert(connection, entity);
                    return UnitValue.INSTANCE;
                }
                case 25: {
                    ListDaoImpl dao = (ListDaoImpl) first;
                    List entities = (List) second;
                    SQLiteConnection connection = (SQLiteConnection) arg;
                    dao.insertAdapter.insertList(connection, entities);
                    return UnitValue.INSTANCE;
                }
                default: {
                    // Reached for kind 13 and every kind without its own case; it inserts one
                    // instance entity.
                    InstanceDaoImpl dao = (InstanceDaoImpl) first;
                    InstanceEntity entity = (InstanceEntity) second;
                    SQLiteConnection connection = (SQLiteConnection) arg;
                    dao.insertAdapter.insert(connection, entity);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the per-account mapper used by kind 3; only the source and the account are kept.
     */
    public BranchRunner(MentionResolver resolver, MentionSource source, Account account) {
        this.kind = 4;
        this.primary = source;
        this.secondary = account;
    }

    /**
     * General form; the caller must pair kind with the types that its branch casts to.
     */
    public BranchRunner(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the unchecked cast lets the
        // original throwable escape as it is; the method never returns, so callers write throw
        // only to satisfy flow analysis.
        throw (T) thrown;
    }
}
