package unnamed;

/**
 * The account posts list's filter: whether private posts are listed too ({@link #privateOnly}, the
 * private-posts chip; Pleroma lists them in godmode) and whether that is still the role's default.
 */
public final class PostsSettings {
    public final boolean privateOnly;
    public final SettingsDefaults defaults;

    public PostsSettings(boolean privateOnly, SettingsDefaults defaults) {
        defaults.getClass();
        this.privateOnly = privateOnly;
        this.defaults = defaults;
    }

    /**
     * A copy with the values whose mask bit is clear: bit 0 the flag, bit 2 the defaults. The
     * filter's call also hands two values it keeps (bits 1 and 3); no file reads them, so they are
     * not held.
     */
    public static PostsSettings copy$default(PostsSettings settings, boolean privateOnly, Object kept, SettingsDefaults defaults,
            boolean keptFlag, int mask) {
        return new PostsSettings((mask & 1) != 0 ? settings.privateOnly : privateOnly,
                (mask & 4) != 0 ? settings.defaults : defaults);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PostsSettings && ((PostsSettings) obj).privateOnly == privateOnly
                && ((PostsSettings) obj).defaults == defaults;
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(privateOnly) * 31) + defaults.hashCode();
    }

    @Override
    public String toString() {
        return "PostsSettings(privateOnly=" + privateOnly + ", defaults=" + defaults + ")";
    }
}
