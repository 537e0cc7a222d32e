/*
 * Holds one custom emoji as the admin API lists it. Gson fills the fields from the response's
 * JSON, and each getter hands back its value as read, or null when the key was absent.
 */
package unnamed;

import com.fenbevex.tusky.json.CustomDateTypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * One custom emoji as the admin API lists it, filled by Gson. domain is null for this server's own
 * emojis.
 */
public final class AdminCustomEmoji {
    /**
     * Gson writes these final fields by reflection. The null initializers are what a field keeps
     * when its key is missing from the JSON.
     */
    private final String id = null;
    private final String shortcode = null;
    private final String url = null;

    /**
     * SerializedName maps the snake-case JSON keys to these fields, e.g. static_url to staticUrl.
     */
    @SerializedName("static_url")
    private final String staticUrl = null;

    private final String category = null;
    private final String domain = null;
    /**
     * Boxed, so a missing flag stays null instead of reading as false.
     */
    private final Boolean disabled = null;

    @SerializedName("visible_in_picker")
    private final Boolean visibleInPicker = null;

    @SerializedName("content_type")
    private final String contentType = null;

    @SerializedName("total_file_size")
    private final Long size = null;

    /**
     * updated_at is parsed by CustomDateTypeAdapter instead of Gson's own date handling.
     */
    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("updated_at")
    private final Date updatedAt = null;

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

    public final Boolean getVisibleInPicker() {
        return this.visibleInPicker;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final Long getSize() {
        return this.size;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }
}
