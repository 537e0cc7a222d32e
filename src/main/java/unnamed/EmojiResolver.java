package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts the emojis a search found into the variants the keyboard shows: the variant chosen on the
 * keyboard for an emoji, else its default variant, else the emoji itself.
 */
public final class EmojiResolver {
    /** The variant an emoji shows where none was chosen. */
    public static final Map defaults = new LinkedHashMap();

    public static List resolve(List emojis, Map chosen) {
        ArrayList resolved = new ArrayList(emojis.size());
        for (Object emoji : emojis) {
            Object variant = chosen != null ? chosen.get(emoji) : null;
            if (variant == null) {
                variant = defaults.get(emoji);
            }
            resolved.add(variant != null ? variant : emoji);
        }
        return resolved;
    }
}
