/*
 * Decides, for one of many list item types, whether an old and a new item are the same entry and
 * whether their contents match. Each instance carries a kind number, and both methods switch on it
 * to choose the type both items are cast to and the fields compared. Kinds without a case fall to
 * the Comparable11 branch. The identity check mostly compares an id or key, while the content
 * check mostly calls a full equals(), so an entry can keep its identity while its contents differ.
 * Both items must be non-null and of the kind's type, or the casts and getClass() calls throw.
 */
package unnamed;

import kotlin.Pair;

import com.fenbevex.tusky.entity.Status;

public final class DiffCallback extends AdapterConfig {

    /**
     * Selects the switch case in both methods: 0 to 28 each have a case, and any other value, such
     * as 29, goes to the default branch. It is final, so an instance never changes which type it
     * compares.
     */
    public final byte kind;

    /**
     * Kinds 9 to 28 have no named constant here, so callbacks for them can only come from calling
     * this constructor with the number.
     */
    public DiffCallback(byte kind) {
        super();
        this.kind = kind;
    }

    /**
     * Kind 0: items are KeyValuePair, the same entry only when both are one instance.
     */
    public static final DiffCallback ACCOUNT_ITEM = new DiffCallback((byte) 0);

    /**
     * Kind 1: items are Account3, identity by isSameAccount and contents by equals.
     */
    public static final DiffCallback ACCOUNT_TRACK = new DiffCallback((byte) 1);

    /**
     * Kind 2: items are Pair values holding an Account3 first and a Boolean second.
     */
    public static final DiffCallback CONVERSATION_ITEM = new DiffCallback((byte) 2);

    /**
     * Kind 3: items are Account3, identity by id and contents by isSameAccount.
     */
    public static final DiffCallback FILTER_CHILD = new DiffCallback((byte) 3);

    /**
     * Kind 4: items are Emoji, with equals used for both checks.
     */
    public static final DiffCallback FILTER_ITEM = new DiffCallback((byte) 4);

    /** Custom emojis (CustomEmoji2), as the emoji picker's grid lists them. */
    public static final DiffCallback EMOJI_ITEM = new DiffCallback((byte) 5);

    /**
     * Kind 6: items are BodyItem, identity by body.
     */
    public static final DiffCallback PAIR_ITEM = new DiffCallback((byte) 6);

    /**
     * Kind 7: items are ListForAccount, identity by the id of their list.
     */
    public static final DiffCallback PLACEHOLDER_ITEM = new DiffCallback((byte) 7);

    /**
     * Kind 8: items are AccountSearchResult, identity by the account of their item.
     */
    public static final DiffCallback PREFERENCE_ITEM = new DiffCallback((byte) 8);

    /** A kind no case lists: its items are compared by the Comparable11 fallback. */
    public static final DiffCallback DEFAULT = new DiffCallback((byte) 29);

    /**
     * Casts both items to the kind's type and tells whether they are one entry, in most kinds by
     * an id or key. An item of another type throws ClassCastException. A null item throws
     * NullPointerException.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0:
                final KeyValuePair key = (KeyValuePair) oldItem;
                final KeyValuePair newItem_key = (KeyValuePair) newItem;
                // Calling getClass() here only forces a NullPointerException for a null item;
                // every case below repeats this pattern before it compares anything.
                key.getClass();
                newItem_key.getClass();
                // Reference comparison: two KeyValuePair objects with equal key and value are
                // still different entries unless they are one instance.
                return key == newItem_key;
            case 1:
                final Account3 account = (Account3) oldItem;
                final Account3 newItem_account = (Account3) newItem;
                account.getClass();
                newItem_account.getClass();
                // Identity uses isSameAccount here, while the content check for this kind uses the
                // stricter equals.
                return account.isSameAccount(newItem_account);
            case 2:
                final Pair param = (Pair) oldItem;
                final Pair newItem_param = (Pair) newItem;
                param.getClass();
                newItem_param.getClass();
                // Both parts must match, e.g. the same account paired once with true and once with
                // false counts as two entries; a second part that is null or not a Boolean throws
                // while unboxing or casting.
                return ((Boolean) param.getSecond()).booleanValue() == ((Boolean) newItem_param.getSecond()).booleanValue() && ((Account3) param.getFirst()).isSameAccount((Account3) newItem_param.getFirst());
            case 3:
                final Account3 account0 = (Account3) oldItem;
                final Account3 newItem_account0 = (Account3) newItem;
                account0.getClass();
                newItem_account0.getClass();
                // Only the ids are compared, through DrawerUtils.equalsNullSafe; the content check
                // for this kind then applies isSameAccount.
                return DrawerUtils.equalsNullSafe(account0.getId(), newItem_account0.getId());
            case 4:
                final Emoji emoji = (Emoji) oldItem;
                final Emoji newItem_emoji = (Emoji) newItem;
                emoji.getClass();
                newItem_emoji.getClass();
                // Identity and contents are the same equals() test for this kind, so equal items
                // are always also equal in content.
                return emoji.equals(newItem_emoji);
            case 5:
                final CustomEmoji2 customEmoji2 = (CustomEmoji2) oldItem;
                final CustomEmoji2 newItem_customEmoji2 = (CustomEmoji2) newItem;
                customEmoji2.getClass();
                newItem_customEmoji2.getClass();
                // Both shortcode and url must match, e.g. a custom emoji whose url changes is a
                // different entry even with the same shortcode.
                return DrawerUtils.equalsNullSafe(customEmoji2.getShortcode(), newItem_customEmoji2.getShortcode()) && DrawerUtils.equalsNullSafe(customEmoji2.getUrl(), newItem_customEmoji2.getUrl());
            case 6:
                final BodyItem apiResponse = (BodyItem) oldItem;
                final BodyItem newItem_apiResponse = (BodyItem) newItem;
                apiResponse.getClass();
                newItem_apiResponse.getClass();
                // Identity rests on the body alone; the content check compares the whole item.
                return DrawerUtils.equalsNullSafe(apiResponse.getBody(), newItem_apiResponse.getBody());
            case 7:
                final ListForAccount account1 = (ListForAccount) oldItem;
                final ListForAccount newItem_account1 = (ListForAccount) newItem;
                account1.getClass();
                newItem_account1.getClass();
                // The id is read through the nested list field, so two items wrapping lists with
                // one id are the same entry whatever else they hold.
                return DrawerUtils.equalsNullSafe(account1.list.getId(), newItem_account1.list.getId());
            case 8:
                final AccountSearchResult searchResult = (AccountSearchResult) oldItem;
                final AccountSearchResult newItem_searchResult = (AccountSearchResult) newItem;
                searchResult.getClass();
                newItem_searchResult.getClass();
                // Compares the account inside the result's item; the content check compares the
                // whole item.
                return DrawerUtils.equalsNullSafe(searchResult.item.account, newItem_searchResult.item.account);
            case 9:
                final ListItem listItem = (ListItem) oldItem;
                final ListItem newItem_listItem = (ListItem) newItem;
                listItem.getClass();
                newItem_listItem.getClass();
                // The entry's content text and its timestamp together form the identity, e.g. the
                // same text with a new timestamp counts as a new entry.
                return DrawerUtils.equalsNullSafe(listItem.entry.content.getText(), newItem_listItem.entry.content.getText()) && DrawerUtils.equalsNullSafe(listItem.entry.timestamp, newItem_listItem.entry.timestamp);
            case 10:
                final KeyedItem2 keyedItem2 = (KeyedItem2) oldItem;
                final KeyedItem2 newItem_keyedItem2 = (KeyedItem2) newItem;
                keyedItem2.getClass();
                newItem_keyedItem2.getClass();
                // Items are matched by getKey() alone; kind 21 applies the same rule to KeyedItem.
                return DrawerUtils.equalsNullSafe(keyedItem2.getKey(), newItem_keyedItem2.getKey());
            case 11:
                final Account2 account2 = (Account2) oldItem;
                final Account2 newItem_account2 = (Account2) newItem;
                account2.getClass();
                newItem_account2.getClass();
                // Kinds 11, 23 and 27 all compare Account2 ids this same way, and all three use
                // equals for contents.
                return DrawerUtils.equalsNullSafe(account2.id, newItem_account2.id);
            case 12:
                final AnnouncementListItem announcementListItem = (AnnouncementListItem) oldItem;
                final AnnouncementListItem newItem_announcementListItem = (AnnouncementListItem) newItem;
                announcementListItem.getClass();
                newItem_announcementListItem.getClass();
                // Each subtype is matched by its own field, and only when both items are of that
                // subtype; two AnnouncementItem values match on the id of their item.
                if (announcementListItem instanceof AnnouncementItem && newItem_announcementListItem instanceof AnnouncementItem) {
                    return DrawerUtils.equalsNullSafe(((AnnouncementItem) announcementListItem).item.id, ((AnnouncementItem) newItem_announcementListItem).item.id);
                }
                if (announcementListItem instanceof Section && newItem_announcementListItem instanceof Section) {
                    // Two sections are one entry when their group fields compare equal under ==.
                    return ((Section) announcementListItem).group == ((Section) newItem_announcementListItem).group;
                }
                // Mixed subtypes, e.g. an AnnouncementItem against a Section, never match here,
                // while two items of any other shared class match whatever their fields.
                return announcementListItem.getClass() == newItem_announcementListItem.getClass();
            case 13:
                final Defaults defaults = (Defaults) oldItem;
                final Defaults newItem_defaults = (Defaults) newItem;
                defaults.getClass();
                newItem_defaults.getClass();
                if (defaults instanceof MetricItem && newItem_defaults instanceof MetricItem) {
                    // Metric rows match on the key of their metric, breakdown rows on their title
                    // resource id, and titles on their text, each compared with ==.
                    return ((MetricItem) defaults).metric.key == ((MetricItem) newItem_defaults).metric.key;
                }
                if (defaults instanceof BreakdownItem && newItem_defaults instanceof BreakdownItem) {
                    return ((BreakdownItem) defaults).titleResId == ((BreakdownItem) newItem_defaults).titleResId;
                }
                if (defaults instanceof Title && newItem_defaults instanceof Title) {
                    return ((Title) defaults).text == ((Title) newItem_defaults).text;
                }
                // Any other pairing falls back to matching by class, so mixed subtypes differ.
                return defaults.getClass() == newItem_defaults.getClass();
            case 14:
                final EmojiEntry emoji0 = (EmojiEntry) oldItem;
                final EmojiEntry newItem_emoji0 = (EmojiEntry) newItem;
                emoji0.getClass();
                newItem_emoji0.getClass();
                // Entries are one item when their names match.
                return DrawerUtils.equalsNullSafe(emoji0.name, newItem_emoji0.name);
            case 15:
                final AdminTrendItem adminTrendItem = (AdminTrendItem) oldItem;
                final AdminTrendItem newItem_adminTrendItem = (AdminTrendItem) newItem;
                adminTrendItem.getClass();
                newItem_adminTrendItem.getClass();
                // Kinds 15, 18, 19 and 25 each match their items on an id field the same way.
                return DrawerUtils.equalsNullSafe(adminTrendItem.id, newItem_adminTrendItem.id);
            case 16:
                final HubItem hubItem = (HubItem) oldItem;
                final HubItem newItem_hubItem = (HubItem) newItem;
                hubItem.getClass();
                newItem_hubItem.getClass();
                // Row holders match on the section of their row and group refs on their a field;
                // other pairs match only by class.
                if (hubItem instanceof RowHolder && newItem_hubItem instanceof RowHolder) {
                    return ((RowHolder) hubItem).row.section == ((RowHolder) newItem_hubItem).row.section;
                }
                if (hubItem instanceof GroupRef && newItem_hubItem instanceof GroupRef) {
                    return ((GroupRef) hubItem).a == ((GroupRef) newItem_hubItem).a;
                }
                return hubItem.getClass() == newItem_hubItem.getClass();
            case 17:
                final FederationTarget target = (FederationTarget) oldItem;
                final FederationTarget newItem_target = (FederationTarget) newItem;
                target.getClass();
                newItem_target.getClass();
                // Both domains are run through DomainFormatter.format before comparing, so two
                // domains that format to the same string count as one entry.
                return DomainFormatter.format(target.domain).equals(DomainFormatter.format(newItem_target.domain));
            case 18:
                final AdminInvite invite = (AdminInvite) oldItem;
                final AdminInvite newItem_invite = (AdminInvite) newItem;
                invite.getClass();
                newItem_invite.getClass();
                return DrawerUtils.equalsNullSafe(invite.id, newItem_invite.id);
            case 19:
                final AdminLogItem logItem = (AdminLogItem) oldItem;
                final AdminLogItem newItem_logItem = (AdminLogItem) newItem;
                logItem.getClass();
                newItem_logItem.getClass();
                return DrawerUtils.equalsNullSafe(logItem.id, newItem_logItem.id);
            case 20:
                final Status status = (Status) oldItem;
                final Status newItem_status = (Status) newItem;
                status.getClass();
                newItem_status.getClass();
                // Statuses are one entry when their ids match; the content check for this kind
                // compares references only.
                return DrawerUtils.equalsNullSafe(status.getId(), newItem_status.getId());
            case 21:
                final KeyedItem keyedItem = (KeyedItem) oldItem;
                final KeyedItem newItem_keyedItem = (KeyedItem) newItem;
                keyedItem.getClass();
                newItem_keyedItem.getClass();
                return DrawerUtils.equalsNullSafe(keyedItem.getKey(), newItem_keyedItem.getKey());
            case 22:
                final AdminReport adminReport = (AdminReport) oldItem;
                final AdminReport newItem_adminReport = (AdminReport) newItem;
                adminReport.getClass();
                newItem_adminReport.getClass();
                // Reports are matched on reportId rather than on any other field.
                return DrawerUtils.equalsNullSafe(adminReport.reportId, newItem_adminReport.reportId);
            case 23:
                final Account2 account3 = (Account2) oldItem;
                final Account2 newItem_account3 = (Account2) newItem;
                account3.getClass();
                newItem_account3.getClass();
                return DrawerUtils.equalsNullSafe(account3.id, newItem_account3.id);
            case 24:
                final DataRow dataSource = (DataRow) oldItem;
                final DataRow newItem_dataSource = (DataRow) newItem;
                dataSource.getClass();
                newItem_dataSource.getClass();
                // The id is read from the row's data field.
                return DrawerUtils.equalsNullSafe(dataSource.data.id, newItem_dataSource.data.id);
            case 25:
                final ServerRole serverRole = (ServerRole) oldItem;
                final ServerRole newItem_serverRole = (ServerRole) newItem;
                serverRole.getClass();
                newItem_serverRole.getClass();
                return DrawerUtils.equalsNullSafe(serverRole.id, newItem_serverRole.id);
            case 26:
                final AdminRowItem rowItem = (AdminRowItem) oldItem;
                final AdminRowItem newItem_rowItem = (AdminRowItem) newItem;
                rowItem.getClass();
                newItem_rowItem.getClass();
                // Calls equals on the old item's key, so a null key there throws
                // NullPointerException.
                return rowItem.key.equals(newItem_rowItem.key);
            case 27:
                final Account2 account4 = (Account2) oldItem;
                final Account2 newItem_account4 = (Account2) newItem;
                account4.getClass();
                newItem_account4.getClass();
                return DrawerUtils.equalsNullSafe(account4.id, newItem_account4.id);
            case 28:
                final TrendRow editState = (TrendRow) oldItem;
                final TrendRow newItem_editState = (TrendRow) newItem;
                editState.getClass();
                newItem_editState.getClass();
                // Each TrendRow subtype is matched by the id of the object it wraps; a post row
                // uses the id of its post's status, and mixed or other subtypes fall back to
                // matching by class.
                if (editState instanceof LinkState && newItem_editState instanceof LinkState) {
                    return DrawerUtils.equalsNullSafe(((LinkState) editState).link.id, ((LinkState) newItem_editState).link.id);
                }
                if (editState instanceof PostState && newItem_editState instanceof PostState) {
                    return DrawerUtils.equalsNullSafe(((PostState) editState).post.status.getId(), ((PostState) newItem_editState).post.status.getId());
                }
                if (editState instanceof TagState && newItem_editState instanceof TagState) {
                    return DrawerUtils.equalsNullSafe(((TagState) editState).tag.id, ((TagState) newItem_editState).tag.id);
                }
                if (editState instanceof Publisher && newItem_editState instanceof Publisher) {
                    return DrawerUtils.equalsNullSafe(((Publisher) editState).publisher.id, ((Publisher) newItem_editState).publisher.id);
                }
                return editState.getClass() == newItem_editState.getClass();
            default:
                // Kind 29 and every kind without a case land here; items must be Comparable11, and
                // equal hashValue() results alone decide identity.
                final Comparable11 comparable = (Comparable11) oldItem;
                final Comparable11 newItem_comparable = (Comparable11) newItem;
                comparable.getClass();
                newItem_comparable.getClass();
                return comparable.hashValue() == newItem_comparable.hashValue();
        }
    }

    /**
     * Most kinds here use full equals(), which is stricter than the id check the same kind uses in
     * areItemsTheSame.
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0:
                final KeyValuePair key = (KeyValuePair) oldItem;
                final KeyValuePair newItem_key = (KeyValuePair) newItem;
                key.getClass();
                newItem_key.getClass();
                // Contents compare key and value by equals, although identity needed the same
                // instance; a null key or value on the old item throws.
                return key.key.equals(newItem_key.key) && key.value.equals(newItem_key.value);
            case 1:
                final Account3 account = (Account3) oldItem;
                final Account3 newItem_account = (Account3) newItem;
                account.getClass();
                newItem_account.getClass();
                return account.equals(newItem_account);
            case 2:
                final Pair param = (Pair) oldItem;
                final Pair newItem_param = (Pair) newItem;
                param.getClass();
                newItem_param.getClass();
                // Kotlin's Pair.equals compares first and second by equals, so any change to the
                // account's fields or the flag shows as new contents.
                return param.equals(newItem_param);
            case 3:
                final Account3 account0 = (Account3) oldItem;
                final Account3 newItem_account0 = (Account3) newItem;
                account0.getClass();
                newItem_account0.getClass();
                // Uses isSameAccount, the identity test of kind 1, after identity for this kind
                // matched on the id alone.
                return account0.isSameAccount(newItem_account0);
            case 4:
                final Emoji emoji = (Emoji) oldItem;
                final Emoji newItem_emoji = (Emoji) newItem;
                emoji.getClass();
                newItem_emoji.getClass();
                return emoji.equals(newItem_emoji);
            case 5:
                final CustomEmoji2 customEmoji2 = (CustomEmoji2) oldItem;
                final CustomEmoji2 newItem_customEmoji2 = (CustomEmoji2) newItem;
                customEmoji2.getClass();
                newItem_customEmoji2.getClass();
                return customEmoji2.equals(newItem_customEmoji2);
            case 6:
                final BodyItem apiResponse = (BodyItem) oldItem;
                final BodyItem newItem_apiResponse = (BodyItem) newItem;
                apiResponse.getClass();
                newItem_apiResponse.getClass();
                return apiResponse.equals(newItem_apiResponse);
            case 7:
                final ListForAccount account1 = (ListForAccount) oldItem;
                final ListForAccount newItem_account1 = (ListForAccount) newItem;
                account1.getClass();
                newItem_account1.getClass();
                return account1.equals(newItem_account1);
            case 8:
                final AccountSearchResult searchResult = (AccountSearchResult) oldItem;
                final AccountSearchResult newItem_searchResult = (AccountSearchResult) newItem;
                searchResult.getClass();
                newItem_searchResult.getClass();
                // Compares the whole nested item, where identity looked only at its account.
                return DrawerUtils.equalsNullSafe(searchResult.item, newItem_searchResult.item);
            case 9:
                final ListItem listItem = (ListItem) oldItem;
                final ListItem newItem_listItem = (ListItem) newItem;
                listItem.getClass();
                newItem_listItem.getClass();
                return listItem.equals(newItem_listItem);
            case 10:
                final KeyedItem2 keyedItem2 = (KeyedItem2) oldItem;
                final KeyedItem2 newItem_keyedItem2 = (KeyedItem2) newItem;
                keyedItem2.getClass();
                newItem_keyedItem2.getClass();
                return keyedItem2.equals(newItem_keyedItem2);
            case 11:
                final Account2 account2 = (Account2) oldItem;
                final Account2 newItem_account2 = (Account2) newItem;
                account2.getClass();
                newItem_account2.getClass();
                return account2.equals(newItem_account2);
            case 12:
                final AnnouncementListItem announcementListItem = (AnnouncementListItem) oldItem;
                final AnnouncementListItem newItem_announcementListItem = (AnnouncementListItem) newItem;
                announcementListItem.getClass();
                newItem_announcementListItem.getClass();
                return announcementListItem.equals(newItem_announcementListItem);
            case 13:
                final Defaults defaults = (Defaults) oldItem;
                final Defaults newItem_defaults = (Defaults) newItem;
                defaults.getClass();
                newItem_defaults.getClass();
                return defaults.equals(newItem_defaults);
            case 14:
                final EmojiEntry emoji0 = (EmojiEntry) oldItem;
                final EmojiEntry newItem_emoji0 = (EmojiEntry) newItem;
                emoji0.getClass();
                newItem_emoji0.getClass();
                return emoji0.equals(newItem_emoji0);
            case 15:
                final AdminTrendItem adminTrendItem = (AdminTrendItem) oldItem;
                final AdminTrendItem newItem_adminTrendItem = (AdminTrendItem) newItem;
                adminTrendItem.getClass();
                newItem_adminTrendItem.getClass();
                return adminTrendItem.equals(newItem_adminTrendItem);
            case 16:
                final HubItem hubItem = (HubItem) oldItem;
                final HubItem newItem_hubItem = (HubItem) newItem;
                hubItem.getClass();
                newItem_hubItem.getClass();
                return hubItem.equals(newItem_hubItem);
            case 17:
                final FederationTarget target = (FederationTarget) oldItem;
                final FederationTarget newItem_target = (FederationTarget) newItem;
                target.getClass();
                newItem_target.getClass();
                return target.equals(newItem_target);
            case 18:
                final AdminInvite invite = (AdminInvite) oldItem;
                final AdminInvite newItem_invite = (AdminInvite) newItem;
                invite.getClass();
                newItem_invite.getClass();
                return invite.equals(newItem_invite);
            case 19:
                final AdminLogItem logItem = (AdminLogItem) oldItem;
                final AdminLogItem newItem_logItem = (AdminLogItem) newItem;
                logItem.getClass();
                newItem_logItem.getClass();
                return logItem.equals(newItem_logItem);
            case 20:
                final Status status = (Status) oldItem;
                final Status newItem_status = (Status) newItem;
                status.getClass();
                newItem_status.getClass();
                // Reference comparison: a new Status instance is always reported as changed
                // content, even when its fields equal the old one's.
                return status == newItem_status;
            case 21:
                final KeyedItem keyedItem = (KeyedItem) oldItem;
                final KeyedItem newItem_keyedItem = (KeyedItem) newItem;
                keyedItem.getClass();
                newItem_keyedItem.getClass();
                return keyedItem.equals(newItem_keyedItem);
            case 22:
                final AdminReport adminReport = (AdminReport) oldItem;
                final AdminReport newItem_adminReport = (AdminReport) newItem;
                adminReport.getClass();
                newItem_adminReport.getClass();
                return adminReport.equals(newItem_adminReport);
            case 23:
                final Account2 account3 = (Account2) oldItem;
                final Account2 newItem_account3 = (Account2) newItem;
                account3.getClass();
                newItem_account3.getClass();
                return account3.equals(newItem_account3);
            case 24:
                final DataRow dataSource = (DataRow) oldItem;
                final DataRow newItem_dataSource = (DataRow) newItem;
                dataSource.getClass();
                newItem_dataSource.getClass();
                return dataSource.equals(newItem_dataSource);
            case 25:
                final ServerRole serverRole = (ServerRole) oldItem;
                final ServerRole newItem_serverRole = (ServerRole) newItem;
                serverRole.getClass();
                newItem_serverRole.getClass();
                return serverRole.equals(newItem_serverRole);
            case 26:
                final AdminRowItem rowItem = (AdminRowItem) oldItem;
                final AdminRowItem newItem_rowItem = (AdminRowItem) newItem;
                rowItem.getClass();
                newItem_rowItem.getClass();
                // Compares the row and item fields; the key already decided identity, and a null
                // row or item on the old side throws.
                return rowItem.row.equals(newItem_rowItem.row) && rowItem.item.equals(newItem_rowItem.item);
            case 27:
                final Account2 account4 = (Account2) oldItem;
                final Account2 newItem_account4 = (Account2) newItem;
                account4.getClass();
                newItem_account4.getClass();
                return account4.equals(newItem_account4);
            case 28:
                final TrendRow editState = (TrendRow) oldItem;
                final TrendRow newItem_editState = (TrendRow) newItem;
                editState.getClass();
                newItem_editState.getClass();
                // Post rows compare only the busy flag, requiresReview, trendable and the status
                // content text, e.g. toggling busy alone makes the contents differ; every other
                // TrendRow subtype uses equals.
                if (editState instanceof PostState && newItem_editState instanceof PostState) {
                    final StatusContent trendingPost = ((PostState) editState).post;
                    final boolean selected = ((PostState) editState).busy;
                    final StatusContent trendingPost2 = ((PostState) newItem_editState).post;
                    return selected == ((PostState) newItem_editState).busy && trendingPost.requiresReview == trendingPost2.requiresReview && DrawerUtils.equalsNullSafe(trendingPost.trendable, trendingPost2.trendable) && DrawerUtils.equalsNullSafe(trendingPost.status.getContent().toString(), trendingPost2.status.getContent().toString());
                }
                return editState.equals(newItem_editState);
            default:
                final Comparable11 comparable11 = (Comparable11) oldItem;
                final Comparable11 newItem_comparable11 = (Comparable11) newItem;
                comparable11.getClass();
                newItem_comparable11.getClass();
                // Fallback contents check for kinds without a case, delegated to isEqualTo.
                return comparable11.isEqualTo(newItem_comparable11);
        }
    }
}
