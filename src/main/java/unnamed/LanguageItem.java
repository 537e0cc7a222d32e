package unnamed;

/** One of the app's languages: its code. */
public final class LanguageItem {
    public final String code;

    public LanguageItem(String code) {
        this.code = code;
    }
}
