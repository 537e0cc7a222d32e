/*
 * Each field starts as null and only Gson's reflection writes it while parsing, so a getter
 * returns null when the JSON lacked that key. The class has no setters, and callers can only read.
 */
package unnamed;

import java.util.List;

/** A Misskey custom emoji as the admin emoji list gives it (Gson reads the fields by name). */
public final class ItemType {
    private final String id = null;
    private final String name = null;
    private final String category = null;
    private final String url = null;
    private final String staticUrl = null;
    private final List<String> aliases = null;
    private final String host = null;
    private final String license = null;
    /**
     * The two flags are boxed Booleans, so a missing key reads as null and callers can tell it
     * apart from false.
     */
    private final Boolean isSensitive = null;
    private final Boolean localOnly = null;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getStaticUrl() {
        return this.staticUrl;
    }

    public final List<String> getAliases() {
        return this.aliases;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getLicense() {
        return this.license;
    }

    public final Boolean getIsSensitive() {
        return this.isSensitive;
    }

    public final Boolean getLocalOnly() {
        return this.localOnly;
    }
}
