package unnamed;

/**
 * What the compose screen's subject field is: a content warning, a post title, or neither
 * (MediaCodecFactory.resolveTitleStyle picks one from the server's capabilities).
 */
public enum ContentWarningMode {
    CONTENT_WARNING,
    TITLE,
    NONE;
}
