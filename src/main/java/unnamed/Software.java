package unnamed;

/**
 * The server software an instance runs, as detected from its nodeinfo and version string. Forks
 * that share an API count as their parent (the fork's own name is kept apart in
 * ServerCapabilities.nodeinfoName). Declaration order fixes ordinal(), which ServerCapabilities
 * switches on: do not reorder.
 */
public enum Software {
    MASTODON,
    PLEROMA,
    AKKOMA,
    MITRA,
    GOTOSOCIAL,
    MISSKEY,
    OTHER;

    /**
     * Lower-casing with Locale.ROOT keeps matching the same in every device locale. Fork names map
     * to their parent, unknown names give OTHER, and a null type throws.
     */
    public static Software parse(String type) {
        // Misskey's forks (ForkDetector) keep its API.
        if (ForkDetector.isFork(type)) return MISSKEY;
        switch (type.toLowerCase(java.util.Locale.ROOT)) {
            case "mastodon": return MASTODON;
            case "hometown": return MASTODON;
            case "glitchsoc": return MASTODON;
            case "glitch": return MASTODON;
            case "glitch-soc": return MASTODON;
            case "gotosocial": return GOTOSOCIAL;
            case "mitra": return MITRA;
            case "misskey": return MISSKEY;
            case "akkoma": return AKKOMA;
            case "pleroma": return PLEROMA;
            case "rebased": return PLEROMA;
            default: return OTHER;
        }
    }
}
