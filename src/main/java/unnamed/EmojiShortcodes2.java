/*
 * Builds static emoji tables from EmojiCatalog.groups once, at class initialisation: per-group
 * arrays of each pair's first value, a map from each first value to its second, and extra search
 * words for a few emoji. Two lazies derive further indexes from canonicalNames on first use: a
 * list pairing each key with lowercased search text, and a character trie over every key.
 * findKeywords walks that trie to pull the longest known emoji out of text, and canonicalize looks
 * a value up in canonicalNames.
 */
package unnamed;

import kotlin.text.Regex;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Maps emoji shortcodes to canonical shortcodes and finds known keywords in text.
 */
public abstract class EmojiShortcodes2 {
    public static final String[][] keywordGroups;

    public static final Map<String, String> canonicalNames;

    public static final Regex separatorPattern;

    public static final Map<String, String> emojiKeywords;

    /**
     * Resolves to the List of (key, search text) pairs returned by buildSearchIndex.
     */
    public static final Lazy shortcodeTrie$delegate;

    /**
     * Resolves to the root EmojiTrieNode returned by buildKeywordTrie, which findKeywords walks.
     */
    public static final Lazy keywordTrie$delegate;

    /**
     * Greedy, longest-match, non-overlapping scan. For a trie holding "ab" and "abc" and the input
     * "abcx", the walk from 0 records "ab" at b (end 2), then "abc" at c (end 3), and fails on x.
     * So "abc" is added and scanning resumes at 3, where nothing matches; the index advances to 4
     * and the result is ["abc"].
     */
    public static final ArrayList findKeywords(final String str) {
        final ArrayList finishKeywords = new ArrayList();
        int suspectIndex = 0;
        while (suspectIndex < str.length()) {
            // Restarted from the root at each start position, because the inner loop moves trie
            // down the path.
            EmojiTrieNode trie = (EmojiTrieNode) EmojiShortcodes2.keywordTrie$delegate.getValue();
            String validKeyword = null;
            // Advancing by one here guarantees progress when no keyword starts at this position.
            int oldSuspectIndex = suspectIndex++;
            int i = oldSuspectIndex;

            while (i < str.length()) {
                final LinkedHashMap children = trie.children;
                char charAt = str.charAt(i);
                trie = (EmojiTrieNode) children.get(Character.valueOf(charAt));
                if (trie != null) {
                    ++i;
                    if (trie.keyword != null) {
                        validKeyword = trie.keyword;

                        // Even though a tag matches up to i, a longer tag might be possible.
                        // Continue matching.
                        oldSuspectIndex = i;
                    }
                    continue;
                }
                break;
            }

            if (validKeyword != null) {
                finishKeywords.add(validKeyword);
                // Jumps past the longest match, so matches never overlap.
                suspectIndex = oldSuspectIndex;
            }
        }

        return finishKeywords;
    }

    public static final String canonicalize(final String shortcode) {
        final String canonicalName = canonicalNames.get(shortcode);
        // Shortcodes that are not in the map come back unchanged.
        return canonicalName == null ? shortcode : canonicalName;
    }

    static {
        final Iterable<List<Pair>> groups = EmojiCatalog.groups;
        final ArrayList keywords = new ArrayList<>(CollectionUtils2.sizeOrDefault(groups, 10));
        for (final List<Pair> group : groups) {
            final ArrayList acaccountkeyes = new ArrayList(CollectionUtils2.sizeOrDefault(group, 10));
            for (final Pair keyword : group) {
                String shortcode = (String) keyword.getFirst();
                acaccountkeyes.add(shortcode);
            }
            keywords.add(acaccountkeyes.toArray(new String[0]));
        }
        keywordGroups = (String[][]) keywords.toArray(new String[0][]);

        canonicalNames = MapUtils2.toMap(CollectionUtils2.flatten(EmojiCatalog.groups));
        // Matches runs of Unicode space separators, tab, line breaks, vertical tab, form feed,
        // underscore, colon and hyphen.
        separatorPattern = new Regex("[\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}_:\\-]+");
        emojiKeywords = MapUtils2.mapOf(new Pair("\ud83d\ude02", "lol laugh laughing tears joy"),
                new Pair("\ud83e\udd23", "rofl laugh laughing"), new Pair("\ud83d\ude0a", "happy smile blush"),
                new Pair("\ud83d\ude22", "sad cry crying"), new Pair("\ud83d\ude2d", "sad cry crying sob"),
                new Pair("\u2764\ufe0f", "love heart"), new Pair("\ud83d\udc4d", "thumbsup +1 yes like approve"),
                new Pair("\ud83d\udc4e", "thumbsdown -1 dislike"),
                new Pair("\ud83d\ude4f", "please thanks thank you pray"),
                new Pair("\ud83c\udf89", "party celebration congratulations tada"),
                new Pair("\ud83d\udd25", "lit fire hot"), new Pair("\ud83d\udcaf", "100 hundred perfect"),
                new Pair("\u2615", "coffee tea drink"));
        // Both tries are built on the first getValue call, not during class initialisation.
        // SupplierLambda's kinds 6 and 7 are DefaultValueSupplier's (left out), written out below.
        shortcodeTrie$delegate = LazyKt.lazy(EmojiShortcodes2::buildSearchIndex);
        keywordTrie$delegate = LazyKt.lazy(EmojiShortcodes2::buildKeywordTrie);
    }

    /**
     * DefaultValueSupplier kind 6: each emoji with its lowercased search text (its name, a space and
     * its search words, or an empty string where it has none).
     */
    static List buildSearchIndex() {
        List list = new ArrayList(canonicalNames.size());
        for (Map.Entry<String, String> entry : canonicalNames.entrySet()) {
            String orDefault = emojiKeywords.get(entry.getKey());
            // Emoji without search words still get an entry: a name "smile" yields "smile " with a
            // trailing space.
            if (orDefault == null) orDefault = "";
            String text = StringConcat.concat(entry.getValue(), " ", orDefault);
            Locale root = Locale.ROOT;
            list.add(new Pair(entry.getKey(), StringFormatter.toLowerCase(root, text, root)));
        }
        return list;
    }

    /**
     * DefaultValueSupplier kind 7: a char trie over every emoji, with and without its U+FE0F
     * variation selectors; the end node keeps the full emoji (kind 7 named that field emoji,
     * findKeywords reads it as keyword: one field).
     */
    static EmojiTrieNode buildKeywordTrie() {
        EmojiTrieNode root = new EmojiTrieNode();
        for (String key : canonicalNames.keySet()) {
            String[] keywords = new String[2];
            keywords[0] = key;
            // Removing U+FE0F lets text typed without variation selectors match too. A key with no
            // selectors gives the same spelling twice, which only retraces an existing path.
            keywords[1] = StringExtensions.replace(key, "\ufe0f", "");
            for (Object spelling : AppUtils.listOf(keywords)) {
                String keyword = (String) spelling;
                EmojiTrieNode builderNode = root;
                for (int i = 0; i < keyword.length(); i++) {
                    Character charKey = keyword.charAt(i);
                    Object childEntry = builderNode.children.get(charKey);
                    if (childEntry == null) {
                        childEntry = new EmojiTrieNode();
                        builderNode.children.put(charKey, childEntry);
                    }
                    builderNode = (EmojiTrieNode) childEntry;
                }
                // Both spellings end on the original key, so findKeywords reports the key with its
                // selectors even when the input lacked them.
                builderNode.keyword = key;
            }
        }
        return root;
    }
}
