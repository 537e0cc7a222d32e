/*
 * Six-argument suspend lambda that builds the searchable list of emoji groups. invoke copies its
 * five data arguments into a new instance and runs u. u filters three emoji lists, combines them,
 * groups them through SearchViewModel2.groupEmojis, keeps the wanted groups and sorts them. It
 * then turns each group into an AccountGroup keyed by its normalised aliases. As a side effect u
 * replaces repository.groups with a key-to-emojis map.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class FilterRulesComputation extends BaseSuspendLambda implements SixArgFunction {
	public EmojiSourceState includeNotFollowing;
	public AccountPredicate state;
	public Map emojis;
	public EmojiSearchState followingState;
	public List servers;
	public final SearchViewModel2 repository;

	public FilterRulesComputation(SearchViewModel2 repository, Continuation completion) {
		super(6, completion);
		this.repository = repository;
	}

	// drops accounts explicitly marked hidden or matched by the filter
	public static final ArrayList filterItems(List list, AccountPredicate filter) {
		final ArrayList arrayList = new ArrayList();
		final Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			final Object next = iterator.next();
			// An item survives unless getVisibleInPicker() is exactly Boolean.FALSE, so null
			// counts as visible, and unless a non-null filter matches it.
			if (!Objects2.isEqual(((CustomEmoji2) next).getVisibleInPicker(), Boolean.FALSE) && (filter == null || !filter.matches((CustomEmoji2) next))) {
				arrayList.add(next);
			}
		}
		return arrayList;
	}

	@Override
	public final Object invoke(Object accounts, Object source, Object filter, Object emojis, Object snapshot, Object completion) {
		// Each call gets its own instance, and u reads the arguments back from that instance's
		// fields.
		final FilterRulesComputation computation = new FilterRulesComputation(this.repository, (Continuation) completion);
		computation.servers = (List) accounts;
		computation.includeNotFollowing = (EmojiSourceState) source;
		computation.state = (AccountPredicate) filter;
		computation.emojis = (Map) emojis;
		computation.followingState = (EmojiSearchState) snapshot;
		return computation.u(KotlinUnit.a);
	}

	@Override
	public final Object u(Object result) {
		final List servers = this.servers;
		final EmojiSourceState includeNotFollowing = this.includeNotFollowing;
		final AccountPredicate state = this.state;
		final Map emojis = this.emojis;
		final EmojiSearchState followingState = this.followingState;
		CoroutineFunctions.x(result);
		final ArrayList primaryAccounts = filterItems(servers, state);
		final ArrayList sourceAccounts = filterItems(includeNotFollowing.items, state);
		final Iterable a = followingState.entries;
		final ArrayList list = new ArrayList(CollectionHelpers.sizeOrDefault(a, 10));
		final Iterator iterator = a.iterator();
		while (iterator.hasNext()) {
			// Snapshot entries go through CustomEmoji2.copyWith before filtering, so the later
			// steps work on the copies.
			list.add(CustomEmoji2.copyWith((CustomEmoji2) iterator.next(), null, null, null, 15));
		}
		final ArrayList snapshotAccounts = FilterRulesComputation.filterItems(list, state);
		final HashSet set = CollectionUtils.toHashSet(primaryAccounts);
		final HashSet set2 = CollectionUtils.toHashSet(sourceAccounts);
		// With takesPriority, source items come before primary items. Otherwise primary items come
		// first. Snapshot items are always appended last.
		final ArrayList groupAccounts = SearchViewModel2.groupEmojis(CollectionUtils2.plus(includeNotFollowing.takesPriority ? CollectionUtils2.plus(sourceAccounts, primaryAccounts) : CollectionUtils2.plus(primaryAccounts, sourceAccounts), snapshotAccounts), emojis, followingState.instance);
		final ArrayList emojiGroups = new ArrayList();
		for (Object group : groupAccounts) {
			// A group is kept only if its emoji passed the primary filter. With takesPriority it
			// must also be absent from the source set. For example, an emoji present in both lists
			// is dropped under takesPriority and kept without it.
			if (set.contains(((EmojiGroup) group).emoji) && (!includeNotFollowing.takesPriority || !set2.contains(((EmojiGroup) group).emoji))) {
				emojiGroups.add(group);
			}
		}
		String.CASE_INSENSITIVE_ORDER.getClass();
		final Iterable iterable = CollectionUtils2.sortedWith(emojiGroups, new NonZeroPredicate((byte) 15));
		final SearchViewModel2 repository = this.repository;
		final ArrayList emojiGroups2 = new ArrayList(CollectionHelpers.sizeOrDefault(iterable, 10));
		final Iterator iterator2 = iterable.iterator();
		while (iterator2.hasNext()) {
			final Object next2 = iterator2.next();
			final CustomEmoji2 emoji = ((EmojiGroup) next2).emoji;
			final List aliases = ((EmojiGroup) next2).aliases;
			final String joined = CollectionUtils2.joinToString(aliases, " ", null, null, new DispatchFunction((byte) 12), 30);
			final Locale locale = Locale.ROOT;
			final String lowerCase = StringFormatter.lowercase(locale, joined, locale);
			// The key is the aliases joined by spaces, lowercased in Locale.ROOT, with
			// separatorRegex matches replaced by a space, then trimmed. For example, aliases
			// "Smile" and "Happy" give "smile happy".
			final String weightedCollationKey = StringUtils.trim(repository.separatorRegex.replace(lowerCase, " ")).toString();
			emojiGroups2.add(new AccountGroup(emoji, aliases, weightedCollationKey));
		}
		final SearchViewModel2 searchViewModel2 = this.repository;
		final int capacity = MapsKt.mapCapacity(CollectionHelpers.sizeOrDefault(emojiGroups2, 10));
		// The map's initial capacity never goes below 16.
		final int a2 = (capacity < 16) ? 16 : capacity;
		final Map m = new LinkedHashMap(a2);
		final Iterator iterator3 = emojiGroups2.iterator();
		while (iterator3.hasNext()) {
			final Object next3 = iterator3.next();
			// Groups that share a key overwrite the earlier emojis, but the LinkedHashMap keeps
			// the key at its first insertion position.
			m.put(((AccountGroup) next3).value, ((AccountGroup) next3).emojis);
		}
		// This replaces the repository's previous map while the full list is still returned.
		searchViewModel2.groups = m;
		return emojiGroups2;
	}
}
