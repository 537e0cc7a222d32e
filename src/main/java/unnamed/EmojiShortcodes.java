/*
 * Finds emojis for a typed query and maps emojis to names. The constructor indexes the EmojiEntry
 * list into aliasMap, mapping each emoji to its name, and resolveName reads that map, falling back
 * to EmojiShortcodes2.canonicalize. findEmojis gathers two lists: the entries whose keywords
 * contain every query word, and the shortcode names from EmojiShortcodes2 that match the query. It
 * then joins the two lists into one without duplicates.
 */
package unnamed;

import kotlin.text.Regex;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import android.util.LruCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class EmojiShortcodes {
    public static final ShortcodeNormalizer normalizer = new ShortcodeNormalizer();
    public static final LruCache cache = new LruCache(2);
    public static final Regex accentPattern = new Regex("\\p{M}+");
    public static final Regex separatorPattern = new Regex("[\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}_:\\-]+");
    public final List aliases;
    public final LinkedHashMap aliasMap;

    public EmojiShortcodes(List list) {
        this.aliases = list;
        // The map's capacity comes from the list size but is never below 16.
        int capacity = MapUtils.capacityFor(CollectionUtils2.sizeOrDefault(list, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            EmojiEntry emojiEntry = (EmojiEntry) it.next();
            // An emoji that appears twice ends up with the later name, but keeps the position of
            // its first insertion.
            linkedHashMap.put(emojiEntry.emoji, emojiEntry.name);
        }
        this.aliasMap = linkedHashMap;
    }

    public final String resolveName(String shortcode) {
        // getClass() here only forces a NullPointerException on a null shortcode before the
        // lookup.
        shortcode.getClass();
        String name = (String) this.aliasMap.get(shortcode);
        return name == null ? EmojiShortcodes2.canonicalize(shortcode) : name;
    }

    /** The emojis matching the query (findEmojis), as the emoji keyboard's search asks for them. */
    public final List lookup(String query) {
        return findEmojis(query);
    }

    public final List findEmojis(String query) {
        List results;
        // The query is trimmed, has ':' trimmed off through trimChar and is lowercased in
        // Locale.ROOT. It is then normalized, and a query that normalizes to blank returns an
        // empty list at once.
        String lowered = StringFormatter.lowercase(Locale.ROOT, StringUtils2.trimChar(StringUtils2.trimmed(query).toString(), ':'), Locale.ROOT);
        String normalized = ShortcodeNormalizer.normalize(lowered);
        if (StringUtils2.isBlank(normalized)) {
            return EmptyList.INSTANCE;
        }
        // The test uses the trimmed query, not the lowercased one. When that text is itself an
        // emoji key, the result is just that emoji and no keyword search runs.
        if (this.aliasMap.containsKey(StringUtils2.trimmed(query).toString())) {
            return AppUtils.listOf(StringUtils2.trimmed(query).toString());
        }
        // Blank pieces are dropped after splitting on spaces, so "red  heart" yields the two words
        // red and heart.
        Iterable tokens = StringUtils2.split(normalized, new char[]{' '}, 0, 6);
        ArrayList words = new ArrayList();
        Iterator it = tokens.iterator();
        while (it.hasNext()) {
            Object token = it.next();
            if (!StringUtils2.isBlank((String) token)) {
                words.add(token);
            }
        }
        ArrayList matches = new ArrayList();
        Iterator it2 = this.aliases.iterator();
        while (it2.hasNext()) {
            Object candidate = it2.next();
            EmojiEntry emojiEntry = (EmojiEntry) candidate;
            String keywords = emojiEntry.keywords;
            // An entry is kept only if every word occurs in its keywords; for example, with red
            // and heart, both must appear. When there are no words, every entry is kept.
            if (!words.isEmpty()) {
                int size = words.size();
                int i = 0;
                while (true) {
                    if (i >= size) {
                        matches.add(candidate);
                        break;
                    }
                    Object word = words.get(i);
                    i++;
                    if (!StringUtils2.contains(keywords, (CharSequence) word, false)) {
                        break;
                    }
                }
            } else {
                matches.add(candidate);
            }
        }
        Iterable sorted = CollectionUtils.sortedWith(matches, new MatchOrderComparator(normalized, (byte) 0));
        ArrayList emojis = new ArrayList(CollectionUtils2.sizeOrDefault(sorted, 10));
        Iterator it3 = sorted.iterator();
        while (it3.hasNext()) {
            emojis.add(((EmojiEntry) it3.next()).emoji);
        }
        String[][] groups = EmojiShortcodes2.keywordGroups;
        // This second pass recomputes the lowercased shortcode from the raw query, without the
        // ShortcodeNormalizer step.
        String shortcode = StringFormatter.lowercase(Locale.ROOT, StringUtils2.trimChar(StringUtils2.trimmed(query).toString(), ':'), Locale.ROOT);
        if (StringUtils2.isBlank(shortcode)) {
            results = EmptyList.INSTANCE;
        } else if (shortcode.equals("+1")) {
            results = AppUtils.listOf("👍");
        } else if (shortcode.equals("-1")) {
            results = AppUtils.listOf("👎");
        } else {
            // Only these four words get a preferred emoji, which is passed to
            // ShortcodeMatchComparator to order the shortcode matches; any other shortcode passes
            // null.
            String fallbackEmoji = "heart".equals(shortcode) ? "❤️" : "love".equals(shortcode) ? "❤️" : "happy".equals(shortcode) ? "😊" : "coffee".equals(shortcode) ? "☕" : null;
            Iterable parts = EmojiShortcodes2.separatorPattern.split(shortcode, 0);
            ArrayList shortcodeWords = new ArrayList();
            Iterator it4 = parts.iterator();
            while (it4.hasNext()) {
                Object part = it4.next();
                if (!StringUtils2.isBlank((String) part)) {
                    shortcodeWords.add(part);
                }
            }
            if (shortcodeWords.isEmpty()) {
                results = EmptyList.INSTANCE;
            } else {
                Iterable pairs = (List) EmojiShortcodes2.shortcodeTrie$delegate.getValue();
                ArrayList matchingPairs = new ArrayList();
                Iterator it5 = pairs.iterator();
                while (it5.hasNext()) {
                    Object candidatePair = it5.next();
                    Pair pair = (Pair) candidatePair;
                    String name = (String) pair.getFirst();
                    String pairKeywords = (String) pair.getSecond();
                    // A pair whose name equals the shortcode exactly is always kept. Any other
                    // pair needs every shortcode word inside its keywords.
                    if (!DrawerUtils.equalsNullSafe(name, shortcode) && !shortcodeWords.isEmpty()) {
                        int size2 = shortcodeWords.size();
                        int i2 = 0;
                        while (true) {
                            if (i2 >= size2) {
                                matchingPairs.add(candidatePair);
                                break;
                            }
                            Object shortcodeWord = shortcodeWords.get(i2);
                            i2++;
                            if (!StringUtils2.contains(pairKeywords, (CharSequence) shortcodeWord, false)) {
                                break;
                            }
                        }
                    } else {
                        matchingPairs.add(candidatePair);
                    }
                }
                Iterable sortedPairs = CollectionUtils.sortedWith(matchingPairs, new ShortcodeMatchComparator(shortcode, fallbackEmoji));
                ArrayList shortcodes = new ArrayList(CollectionUtils2.sizeOrDefault(sortedPairs, 10));
                Iterator it6 = sortedPairs.iterator();
                while (it6.hasNext()) {
                    shortcodes.add((String) ((Pair) it6.next()).getFirst());
                }
                results = shortcodes;
            }
        }
        // For the eight listed common words, the first shortcode result comes first, then the
        // keyword-matched emojis, then every shortcode result, and duplicates are removed. For
        // example, "heart" puts the top entry of the ❤️-ordered shortcode list at the front.
        return CollectionUtils.toList(CollectionUtils.distinct(CollectionUtils.concat(CollectionUtils.concat(ArrayUtils.asList(new String[]{"heart", "love", "coffee", "happy", "+1", "-1", "thumbsup", "thumbsdown"}).contains(lowered) ? CollectionUtils.take(results, 1) : EmptyList.INSTANCE, emojis), results)));
    }
}
