package unnamed;

import java.text.Normalizer;
import java.util.Locale;

/**
 * EmojiShortcodes' companion (its callers name it EmojiShortcodes.normalizer): the normal form in which
 * the emoji search compares a query with an entry's name and keywords.
 */
public final class ShortcodeNormalizer {
    /**
     * Accents dropped (the text decomposed, then EmojiShortcodes.accentPattern's marks removed), each run
     * of separators (EmojiShortcodes.separatorPattern: spaces, '_', ':', '-') one space, the ends
     * trimmed and the case folded with Locale.ROOT, as the search lowercases its queries: "Café_Crème"
     * becomes "cafe creme".
     */
    public static String normalize(String text) {
        String plain = EmojiShortcodes.accentPattern.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "");
        String spaced = EmojiShortcodes.separatorPattern.replace(plain, " ");
        return StringFormatter.lowercase(Locale.ROOT, StringUtils2.trimmed(spaced).toString(), Locale.ROOT);
    }

    /**
     * The Unicode emoji search (its names and search words, EmojiShortcodes2) for the context's
     * locale, built once for each locale and kept in EmojiShortcodes.cache.
     */
    public final EmojiShortcodes forContext(android.content.Context context) {
        String key = context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
        synchronized (EmojiShortcodes.cache) {
            EmojiShortcodes shortcodes = (EmojiShortcodes) EmojiShortcodes.cache.get(key);
            if (shortcodes == null) {
                java.util.ArrayList entries = new java.util.ArrayList();
                for (java.util.Map.Entry<String, String> item : EmojiShortcodes2.canonicalNames.entrySet()) {
                    String emoji = item.getKey();
                    String name = item.getValue();
                    String keywords = EmojiShortcodes2.emojiKeywords.get(emoji);
                    entries.add(new EmojiEntry(emoji, name, normalize(name),
                            (name + " " + (keywords != null ? keywords : "")).toLowerCase(java.util.Locale.ROOT)));
                }
                shortcodes = new EmojiShortcodes(entries);
                EmojiShortcodes.cache.put(key, shortcodes);
            }
            return shortcodes;
        }
    }
}
