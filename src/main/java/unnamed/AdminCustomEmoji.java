package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One custom emoji as the admin API lists it, filled by Gson. domain is null for this server's own
 * emojis.
 */
public final class AdminCustomEmoji {
    private final String id = null;
    private final String shortcode = null;
    private final String url = null;

    @SerializedName("static_url")
    private final String staticUrl = null;

    private final String category = null;
    private final String domain = null;
    private final Boolean disabled = null;

    public final String getId() {
        return this.id;
    }

    public final String getShortcode() {
        return this.shortcode;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getStaticUrl() {
        return this.staticUrl;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final Boolean getDisabled() {
        return this.disabled;
    }
}
