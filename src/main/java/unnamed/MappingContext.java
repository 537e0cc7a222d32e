package unnamed;

/**
 * Resolves a mentioned user (user name and host, the host null for a local user) to the user's
 * ID on the server, or null when the ID is not known.
 */
public interface MappingContext {
    String resolve(String username, String host);
}
