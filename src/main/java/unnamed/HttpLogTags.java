/*
 * Holds one shared list of two log tag strings, "api-responses" and "http".
 */
package unnamed;

import java.util.List;

public abstract class HttpLogTags {
    public static final List LOGGING_TAGS = ListOfHelpers.n(new String[]{"api-responses", "http"});
}
