/*
 * Combines four inputs into a list for an emoji search screen, with the work chosen by the variant
 * byte. invokeWithArgs copies the four arguments into a new instance with the same owner and runs
 * its invokeSuspend with the unit value. Variant 1 can reorder groups by saved emojis or by a
 * shortcode list, then filters them by search terms or category and returns each kept group's
 * value. Any other variant drops entries rejected by a predicate, then either rewrites remote
 * entries to name@domain shortcodes or collects current emojis grouped with kept entries. It
 * returns the current list plus the added emojis, with duplicates removed.
 */
package unnamed;

import kotlin.Result;
import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import androidx.lifecycle.ViewModel;

/**
 * One class serves the emoji picker's two combine callbacks (variants 1 and 2; the list members
 * screen's is UiStateBuilder, an account's lists screen's AccountListsCombine), chosen by variant. The four arguments travel in first
 * to fourth, and owner is cast to the view model type that the variant expects.
 */
public final class CombineLambda extends ArityFunctionBase implements FourArgSuspendFunction {
    /**
     * The four arguments of one call. invokeWithArgs sets them on a new instance before
     * invokeSuspend reads them back. In the default variant, second holds the override map and
     * third holds the search state.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    /**
     * 1 selects group ranking and search filtering; any other value selects the emoji merge.
     */
    public final byte variant;
    public final ViewModel owner;

    public CombineLambda(ViewModel owner, Continuation continuation, byte variant) {
        super(5, continuation);
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Each call builds a new instance instead of storing the arguments in this one, so repeated
     * combine calls keep separate inputs. A variant other than 1 is rebuilt as 2, which still
     * takes the default branch.
     */
    @Override
    public final Object invokeWithArgs(Object object, Object object2, Object object3, Object object4, Continuation continuation) {
        byte b = this.variant;
        UnitObject unitObject = UnitObject.instance;
        ViewModel cacheBase = this.owner;
        switch (b) {
            case 1:
                List list = (List) object;
                String query = (String) object2;
                String category = (String) object3;
                EmojiCollection emojiCollection = (EmojiCollection) object4;
                CombineLambda lambda2 = new CombineLambda((SearchViewModel2) cacheBase, continuation, (byte) 1);
                lambda2.first = list;
                lambda2.second = query;
                lambda2.third = category;
                lambda2.fourth = emojiCollection;
                return lambda2.invokeSuspend(unitObject);
            default:
                List list2 = (List) object;
                EmojiSearchState relationshipSpec = (EmojiSearchState) object2;
                Map map2 = (Map) object3;
                AccountPredicate filterPredicate = (AccountPredicate) object4;
                CombineLambda lambda3 = new CombineLambda((SearchViewModel2) cacheBase, continuation, (byte) 2);
                lambda3.first = list2;
                // The search state goes into third and the map into second, matching the reads in
                // the default branch of invokeSuspend.
                lambda3.third = relationshipSpec;
                lambda3.second = map2;
                lambda3.fourth = filterPredicate;
                return lambda3.invokeSuspend(unitObject);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.variant) {
            case 1: {
                List groups = (List) this.first;
                String query = (String) this.second;
                String category = (String) this.third;
                EmojiCollection emojiCollection = (EmojiCollection) this.fourth;
                CommonUtils3.throwIfFailure(object);
                // A zero selected value skips reordering and keeps the groups in input order.
                // Otherwise groups are ranked by the saved emoji list when it is non-null, and
                // ordered by shortcodes when it is null.
                if (emojiCollection.selected != 0) {
                    List savedEmojis = emojiCollection.savedEmojis;
                    EmptyList emptyList = EmptyList.INSTANCE;
                    if (savedEmojis != null) {
                        groups.getClass();
                        if (!groups.isEmpty() && !savedEmojis.isEmpty()) {
                            // first position of each saved emoji, keyed by its URL without fragment
                            HashMap positions = new HashMap();
                            Iterator savedIterator = savedEmojis.iterator();
                            int index = 0;
                            while (savedIterator.hasNext()) {
                                Object next = savedIterator.next();
                                int nextIndex = index + 1;
                                // The counter is checked before its value is used as a position,
                                // so a wrapped negative count throws instead of being stored.
                                if (index < 0) {
                                    AppUtils.throwIndexOverflow();
                                    throw null;
                                }
                                CustomEmoji2 savedEmoji = (CustomEmoji2) next;
                                String url = savedEmoji.getUrl();
                                // The key is the parsed URL with its fragment removed, so URLs
                                // that differ only in their fragment share one key. An unparseable
                                // URL, or one with a user name or password, falls back to the raw
                                // string.
                                if (url != null && !StringUtils2.isBlank(url)) {
                                    HttpUrl parsed = null;
                                    try {
                                        HttpUrlBuilder builder = new HttpUrlBuilder((byte) 0);
                                        builder.parse(null, url);
                                        parsed = builder.build();
                                    } catch (IllegalArgumentException e) {
                                        // not a valid URL
                                    }
                                    String key;
                                    if (parsed == null || parsed.username.length() > 0 || parsed.password.length() > 0) {
                                        key = null;
                                    } else {
                                        if (parsed.fragment != null) {
                                            HttpUrlBuilder builder = parsed.newBuilder();
                                            builder.fragment = null;
                                            parsed = builder.build();
                                        }
                                        key = parsed.url;
                                    }
                                    if (key == null) {
                                        key = url;
                                    }
                                    // putIfAbsent keeps the earliest index. For example, saved
                                    // emojis A and B that both use URL x give x -> 0.
                                    positions.putIfAbsent(key, index);
                                }
                                String staticUrl = savedEmoji.getStaticUrl();
                                // The static URL is keyed only when it differs from the main URL,
                                // and it also falls back to its raw string.
                                if (staticUrl != null && !StringUtils2.isBlank(staticUrl) && !staticUrl.equals(url)) {
                                    HttpUrl parsed = null;
                                    try {
                                        HttpUrlBuilder builder = new HttpUrlBuilder((byte) 0);
                                        builder.parse(null, staticUrl);
                                        parsed = builder.build();
                                    } catch (IllegalArgumentException e) {
                                        // not a valid URL
                                    }
                                    String staticKey;
                                    if (parsed == null || parsed.username.length() > 0 || parsed.password.length() > 0) {
                                        staticKey = null;
                                    } else {
                                        if (parsed.fragment != null) {
                                            HttpUrlBuilder builder = parsed.newBuilder();
                                            builder.fragment = null;
                                            parsed = builder.build();
                                        }
                                        staticKey = parsed.url;
                                    }
                                    if (staticKey != null) {
                                        staticUrl = staticKey;
                                    }
                                    positions.putIfAbsent(staticUrl, index);
                                }
                                index = nextIndex;
                            }
                            if (!positions.isEmpty()) {
                                int size = savedEmojis.size();
                                // There is one bucket per saved position. Every stored position is
                                // a list index below size, so any best value other than MAX_VALUE
                                // fits in the array.
                                List[] buckets = new List[size];
                                for (Object group : groups) {
                                    // best ends as the lowest saved position matched by any of the
                                    // group's emojis, by main or static URL. For example, emojis
                                    // matching positions 3 and 1 put the group in bucket 1.
                                    int best = Integer.MAX_VALUE;
                                    for (CustomEmoji2 emoji : (List<CustomEmoji2>) ((AccountGroup) group).emojis) {
                                        String url = emoji.getUrl();
                                        if (url != null && !StringUtils2.isBlank(url)) {
                                            HttpUrl parsed = null;
                                            try {
                                                HttpUrlBuilder builder = new HttpUrlBuilder((byte) 0);
                                                builder.parse(null, url);
                                                parsed = builder.build();
                                            } catch (IllegalArgumentException e) {
                                                // not a valid URL
                                            }
                                            String key;
                                            if (parsed == null || parsed.username.length() > 0 || parsed.password.length() > 0) {
                                                key = null;
                                            } else {
                                                if (parsed.fragment != null) {
                                                    HttpUrlBuilder builder = parsed.newBuilder();
                                                    builder.fragment = null;
                                                    parsed = builder.build();
                                                }
                                                key = parsed.url;
                                            }
                                            if (key == null) {
                                                key = url;
                                            }
                                            // Group emojis go through the same key derivation as
                                            // the saved list, so equal URLs meet in the map.
                                            Integer position = (Integer) positions.get(key);
                                            if (position != null) {
                                                best = Math.min(best, position.intValue());
                                            }
                                        }
                                        String staticUrl = emoji.getStaticUrl();
                                        if (staticUrl != null && !StringUtils2.isBlank(staticUrl) && !staticUrl.equals(url)) {
                                            HttpUrl parsed = null;
                                            try {
                                                HttpUrlBuilder builder = new HttpUrlBuilder((byte) 0);
                                                builder.parse(null, staticUrl);
                                                parsed = builder.build();
                                            } catch (IllegalArgumentException e) {
                                                // not a valid URL
                                            }
                                            String staticKey;
                                            if (parsed == null || parsed.username.length() > 0 || parsed.password.length() > 0) {
                                                staticKey = null;
                                            } else {
                                                if (parsed.fragment != null) {
                                                    HttpUrlBuilder builder = parsed.newBuilder();
                                                    builder.fragment = null;
                                                    parsed = builder.build();
                                                }
                                                staticKey = parsed.url;
                                            }
                                            if (staticKey != null) {
                                                staticUrl = staticKey;
                                            }
                                            Integer position = (Integer) positions.get(staticUrl);
                                            if (position != null) {
                                                best = Math.min(best, position.intValue());
                                            }
                                        }
                                        // Zero is the lowest possible position, so the group's
                                        // remaining emojis cannot improve it.
                                        if (best == 0) {
                                            break;
                                        }
                                    }
                                    // Groups with no emoji in the saved list are left out of the
                                    // result.
                                    if (best != Integer.MAX_VALUE) {
                                        List bucket = buckets[best];
                                        if (bucket == null) {
                                            bucket = new ArrayList();
                                            buckets[best] = bucket;
                                        }
                                        bucket.add(group);
                                    }
                                }
                                // Buckets are read in position order, and groups within one bucket
                                // keep their input order. The set drops a group that appears
                                // twice.
                                LinkedHashSet ordered = new LinkedHashSet();
                                for (int i = 0; i < size; i++) {
                                    List bucket = buckets[i];
                                    if (bucket != null) {
                                        ordered.addAll(bucket);
                                    }
                                }
                                groups = CollectionUtils.toList(ordered);
                            } else {
                                // Saved emojis exist but none has a non-blank URL, so nothing can
                                // rank and the list is empty.
                                groups = emptyList;
                            }
                        } else {
                            // An empty group list or an empty saved list also yields no groups.
                            groups = emptyList;
                        }
                    } else {
                        // Each shortcode maps to the groups that hold an emoji with it, in group
                        // order. A group appears once for each of its emojis carrying that
                        // shortcode.
                        ArrayList pairs = new ArrayList();
                        for (AccountGroup group : (List<AccountGroup>) groups) {
                            Iterable emojis = group.emojis;
                            ArrayList groupPairs = new ArrayList(CollectionUtils2.collectionSizeOrDefault(emojis, 10));
                            Iterator emojiIterator = emojis.iterator();
                            while (emojiIterator.hasNext()) {
                                groupPairs.add(new Pair(((CustomEmoji2) emojiIterator.next()).getShortcode(), group));
                            }
                            ListHelpers.addAll(pairs, groupPairs);
                        }
                        LinkedHashMap byShortcode = new LinkedHashMap();
                        Iterator pairIterator = pairs.iterator();
                        while (pairIterator.hasNext()) {
                            Pair pair = (Pair) pairIterator.next();
                            Object bucket = byShortcode.get((String) pair.getFirst());
                            if (bucket == null) {
                                bucket = new ArrayList();
                                byShortcode.put((String) pair.getFirst(), bucket);
                            }
                            ((List) bucket).add((AccountGroup) pair.getSecond());
                        }
                        // Example: shortcodes [b, a], with G1 holding a and G2 holding b, give
                        // [G2, G1]. Groups whose shortcodes are not listed are left out, and
                        // repeats are removed below.
                        Iterable shortcodes = emojiCollection.shortcodes;
                        ArrayList ordered = new ArrayList();
                        for (String shortcode : (Iterable<String>) shortcodes) {
                            List found = (List) byShortcode.get(shortcode);
                            if (found == null) {
                                found = emptyList;
                            }
                            ListHelpers.addAll(ordered, found);
                        }
                        groups = CollectionUtils.toList(CollectionUtils.toMutableSet(ordered));
                    }
                }
                // The owner is read as the view model to reach its separator pattern.
                SearchViewModel2 viewModel = (SearchViewModel2) this.owner;
                Regex shortcodeRegex = SearchViewModel2.shortcodeRegex;
                Locale locale = Locale.ROOT;
                // The query is lowercased in the root locale, so matching does not depend on the
                // device language. Separator matches become spaces, then the trimmed text is split
                // on spaces and blank parts are dropped. For example, 'party  parrot' yields the
                // terms party and parrot.
                String lowered = StringFormatter.lowercase(locale, query, locale);
                Iterable parts = StringUtils2.split(StringUtils2.trim(viewModel.separatorRegex.replace(lowered, " ")).toString(), new char[]{' '}, 0, 6);
                ArrayList terms = new ArrayList();
                for (Object part : parts) {
                    if (!StringUtils2.isBlank((String) part)) {
                        terms.add(part);
                    }
                }
                ArrayList matches = new ArrayList();
                Iterator groupIterator = groups.iterator();
                groupLoop:
                while (groupIterator.hasNext()) {
                    Object next = groupIterator.next();
                    AccountGroup group = (AccountGroup) next;
                    // With no terms, the category decides. A null category keeps every group, and
                    // with a category set a group with no emojis is skipped.
                    if (terms.isEmpty()) {
                        // without search terms, keep groups having an emoji of the category
                        if (category != null) {
                            List emojis = group.emojis;
                            if (emojis.isEmpty()) {
                                continue;
                            }
                            // The scan ends when an emoji's category equals the wanted one
                            // (compared null-safely), which keeps the group. Running out of emojis
                            // skips the group.
                            Iterator emojiIterator = emojis.iterator();
                            do {
                                if (!emojiIterator.hasNext()) {
                                    continue groupLoop;
                                }
                            } while (!DrawerUtils.equalsNullSafe(((CustomEmoji2) emojiIterator.next()).getCategory(), category));
                        }
                    } else {
                        // Every term must occur in the group's search text. For example, the terms
                        // party and parrot keep 'party parrot' but drop 'parrot'.
                        String searchText = group.searchText;
                        if (!terms.isEmpty()) {
                            Iterator termIterator = terms.iterator();
                            while (termIterator.hasNext()) {
                                String term = (String) termIterator.next();
                                if (!StringUtils2.contains(searchText, term, false)) {
                                    continue groupLoop;
                                }
                            }
                        }
                    }
                    matches.add(next);
                }
                // Only each matched group's value is returned, in group order.
                ArrayList values = new ArrayList(CollectionUtils2.collectionSizeOrDefault(matches, 10));
                Iterator matchIterator = matches.iterator();
                while (matchIterator.hasNext()) {
                    values.add(((AccountGroup) matchIterator.next()).value);
                }
                return values;
            }
            default: {
                List current = (List) this.first;
                EmojiSearchState relationshipSpec = (EmojiSearchState) this.third;
                Map overrides = (Map) this.second;
                AccountPredicate filterPredicate = (AccountPredicate) this.fourth;
                CommonUtils3.throwIfFailure(object);
                Iterable entries = relationshipSpec.entries;
                String instance = relationshipSpec.instance;
                ArrayList kept = new ArrayList();
                // Entries the predicate matches are excluded; a null predicate keeps them all.
                for (Object candidate : entries) {
                    CustomEmoji2 emoji = (CustomEmoji2) candidate;
                    if (filterPredicate != null && filterPredicate.matches(emoji)) {
                        continue;
                    }
                    kept.add(candidate);
                }
                ArrayList added;
                // For a remote state, each kept entry is rewritten to a name@domain form, and
                // entries that cannot be rewritten are dropped. Otherwise, current emojis that
                // share a group with a kept entry are collected.
                if (relationshipSpec.remote) {
                    added = new ArrayList();
                    for (Object candidate : kept) {
                        // normalizeEmoji receives the state's instance before the shortcode is
                        // read.
                        CustomEmoji2 emoji = SearchViewModel2.normalizeEmoji((CustomEmoji2) candidate, instance);
                        String shortcode = emoji.getShortcode();
                        if (shortcode == null) {
                            shortcode = "";
                        }
                        String trimmed = StringUtils2.trimChar(shortcode, ':');
                        String name = StringUtils2.substringBefore(trimmed, '@');
                        CustomEmoji2 resolved;
                        // A name that fails shortcodeRegex, an unparseable URL, or a URL with a
                        // user name or password leaves resolved null, so the entry is dropped.
                        if (SearchViewModel2.shortcodeRegex.matches(name)) {
                            String url = emoji.getUrl();
                            if (url == null) {
                                url = "";
                            }
                            HttpUrl parsed = null;
                            try {
                                HttpUrlBuilder builder = new HttpUrlBuilder((byte) 0);
                                builder.parse(null, url);
                                parsed = builder.build();
                            } catch (IllegalArgumentException e) {
                                // not a valid URL
                            }
                            if (parsed != null) {
                                if (parsed.username.length() != 0 || parsed.password.length() != 0) {
                                    parsed = null;
                                }
                                if (parsed != null) {
                                    String domain = StringUtils2.substringAfter(trimmed, '@', "");
                                    if (domain.length() == 0) {
                                        domain = parsed.host;
                                    }
                                    Object converted;
                                    // A failed host conversion becomes a failure result and then
                                    // null, which drops the entry. CancellationException is
                                    // rethrown so that cancelling the coroutine is not swallowed.
                                    try {
                                        converted = PagingReader.toAsciiHost(domain);
                                    } catch (CancellationException e) {
                                        throw e;
                                    } catch (Exception e) {
                                        converted = new Result.Failure(e);
                                    }
                                    if (converted instanceof Result.Failure) {
                                        converted = null;
                                    }
                                    String asciiDomain = (String) converted;
                                    if (asciiDomain != null) {
                                        // The copy is given the name joined by '@' to the ASCII
                                        // form of the domain.
                                        resolved = CustomEmoji2.copyWith(emoji, StringUtils.concat(name, "@", asciiDomain), null, null, 13);
                                    } else {
                                        resolved = null;
                                    }
                                } else {
                                    resolved = null;
                                }
                            } else {
                                resolved = null;
                            }
                        } else {
                            resolved = null;
                        }
                        if (resolved != null) {
                            added.add(resolved);
                        }
                    }
                } else {
                    // These sets give membership tests for the alias scans below.
                    Set currentSet = CollectionUtils.toSet(current);
                    Set keptSet = CollectionUtils.toSet(kept);
                    // Current and kept emojis are grouped together with the overrides and
                    // instance, so a kept entry and a current emoji can land in one group.
                    ArrayList groups = SearchViewModel2.groupEmojis(CollectionUtils.plus(current, kept), overrides, instance);
                    ArrayList matching = new ArrayList();
                    // Only groups that hold at least one kept entry are kept.
                    for (Object group : groups) {
                        List emojis = ((EmojiGroup) group).aliases;
                        if (emojis.isEmpty()) {
                            continue;
                        }
                        Iterator emojiIterator = emojis.iterator();
                        while (emojiIterator.hasNext()) {
                            if (keptSet.contains((CustomEmoji2) emojiIterator.next())) {
                                matching.add(group);
                                break;
                            }
                        }
                    }
                    ArrayList existing = new ArrayList();
                    // Each such group gives the first of its aliases that is already in current. A
                    // group with none contributes nothing.
                    for (Object group : matching) {
                        Iterator emojiIterator = ((EmojiGroup) group).aliases.iterator();
                        Object found;
                        do {
                            if (!emojiIterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = emojiIterator.next();
                        } while (!currentSet.contains((CustomEmoji2) found));
                        CustomEmoji2 emoji = (CustomEmoji2) found;
                        if (emoji != null) {
                            existing.add(emoji);
                        }
                    }
                    added = new ArrayList(CollectionUtils2.collectionSizeOrDefault(existing, 10));
                    for (Object emoji : existing) {
                        added.add(CustomEmoji2.copyWith((CustomEmoji2) emoji, null, null, null, 15));
                    }
                }
                // The result is current followed by added, with duplicates removed, so an added
                // copy equal to a current emoji adds nothing.
                return CollectionUtils.toList(CollectionUtils.toMutableSet(CollectionUtils.plus(current, added)));
            }
        }
    }
}
