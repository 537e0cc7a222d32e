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
}
