package unnamed;

import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;

/** What the translate menu asks of a post (AppUtils3.updateTranslateMenuItems). */
public final class TranslationUtils {
    private TranslationUtils() {
    }

    /**
     * Whether the post has something to translate: its content, content warning, a poll option or a media
     * description (what TranslationManager translates) that is not blank.
     */
    public static boolean canTranslate(Status status) {
        if (!StringExtensions.isBlank(status.getContent()) || !StringExtensions.isBlank(status.getSpoilerText())) {
            return true;
        }
        if (status.getPoll() != null) {
            for (PollOption option : status.getPoll().getOptions()) {
                if (!StringExtensions.isBlank(option.getTitle())) {
                    return true;
                }
            }
        }
        for (Attachment attachment : status.getAttachments()) {
            if (attachment.getDescription() != null && !StringExtensions.isBlank(attachment.getDescription())) {
                return true;
            }
        }
        return false;
    }
}
