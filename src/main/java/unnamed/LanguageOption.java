package unnamed;

/** One language of the post-language picker, by its code (FutureResults.distinctLanguages). */
public final class LanguageOption {
    public final String code;

    public LanguageOption(String code) {
        this.code = code;
    }
}
