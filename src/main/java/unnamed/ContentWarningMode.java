package unnamed;

/**
 * What the compose screen's subject field is: a content warning, a post title, or neither
 * (resolveTitleStyle picks one from the server's capabilities).
 */
public enum ContentWarningMode {
    CONTENT_WARNING,
    TITLE,
    NONE;

    /**
     * Written out from MediaCodecFactory.resolveTitleStyle (the first commit holds it on a class that
     * merges several, out for its media codec parts): content warnings win over post titles; TITLE
     * needs post titles and either no short content warning or a preferred title; else NONE.
     */
    public static ContentWarningMode resolveTitleStyle(ServerCapabilities capabilities, boolean canUseShortContentWarning, boolean preferTitleAsContentWarning) {
        if (capabilities.supports(Capability.CONTENT_WARNINGS)) {
            return CONTENT_WARNING;
        }
        if (capabilities.supports(Capability.POST_TITLES) && (!canUseShortContentWarning || preferTitleAsContentWarning)) {
            return TITLE;
        }
        return NONE;
    }
}
