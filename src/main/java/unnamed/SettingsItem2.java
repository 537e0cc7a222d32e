package unnamed;

/**
 * A server setting as the admin settings screen shows it: its category (key), value, whether it
 * is a multi-line text, its limit, whether it is Markdown, whether an image may be removed, and
 * why it cannot be changed (readOnlySource, null where it can).
 */
public final class SettingsItem2 {
    public final AdminCategory key;
    public final SettingValue value;
    public final boolean multiline;
    public final Integer maxLength;
    public final boolean markdown;
    public final boolean removable;
    public final ConfigSource readOnlySource;
    /**
     * How a too-long value is told: a list of words (TextListContent) is counted by its words
     * (TooManyWordsError), anything else by its characters (null).
     */
    public final SettingsValidationError validation;

    public SettingsItem2(AdminCategory key, SettingValue value, boolean multiline, Integer maxLength, boolean markdown, boolean removable,
            ConfigSource readOnlySource) {
        this.key = key;
        this.value = value;
        this.multiline = multiline;
        this.maxLength = maxLength;
        this.markdown = markdown;
        this.removable = removable;
        this.readOnlySource = readOnlySource;
        this.validation = value instanceof TextListContent ? TooManyWordsError.INSTANCE : null;
    }

    public AdminCategory getCategory() {
        return key;
    }

    public SettingValue getValue() {
        return value;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public boolean isEditable() {
        return readOnlySource == null;
    }

    public boolean isEnabled() {
        return isEditable();
    }
}
