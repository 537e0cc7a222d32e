package unnamed;

/** A setting whose value is a list of words, so its limit counts words (SettingsItem2.validation). */
public final class TooManyWordsError implements SettingsValidationError {
    public static final TooManyWordsError INSTANCE = new TooManyWordsError();

    private TooManyWordsError() {
    }
}
