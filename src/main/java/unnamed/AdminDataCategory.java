/*
 * Five admin data categories: languages, servers, sources, software, space usage.
 */
package unnamed;

public enum AdminDataCategory {
    LANGUAGES,
        SERVERS,
        SOURCES,
        SOFTWARE,
        SPACE_USAGE,
    }
