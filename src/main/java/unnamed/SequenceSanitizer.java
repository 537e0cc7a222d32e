package unnamed;

/**
 * The text a poll row sets on its views (PollOptionsAdapter). No file shows more of what it does
 * than taking the emojified text and giving it on, so the text is given on as it is.
 */
public final class SequenceSanitizer {
    private SequenceSanitizer() {
    }

    public static CharSequence sanitizeSequence(CharSequence text) {
        return text;
    }
}
