package unnamed;

import com.fenbevex.tusky.entity.Status;

/** What the translate menu asks of a post (AppUtils3.updateTranslateMenuItems). */
public final class TranslationUtils {
    private TranslationUtils() {
    }

    /** Whether the post has text to translate: content that is not blank. */
    public static boolean canTranslate(Status status) {
        return !StringExtensions.isBlank(status.getContent());
    }
}
