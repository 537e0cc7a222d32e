/*
 * Read-only model of a custom emoji filled by Gson. shortcode, url and category map by field name,
 * while staticUrl and visibleInPicker map from the snake_case keys static_url and
 * visible_in_picker. Each field starts null and keeps that value when its key is missing, so any
 * getter can return null. equals and hashCode both cover all five fields, so equal emojis also
 * hash alike.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class CustomEmoji {
    private final String shortcode = null;
    private final String url = null;

    @SerializedName("static_url")
    private final String staticUrl = null;
    /**
     * Boxed, so a missing key stays null and can be told apart from false.
     */
    @SerializedName("visible_in_picker")
    private final Boolean visibleInPicker = null;
    private final String category = null;

    public final String getCategory() {
        return this.category;
    }

    public final String getShortcode() {
        return this.shortcode;
    }

    public final String getStaticUrl() {
        return this.staticUrl;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Boolean getVisibleInPicker() {
        return this.visibleInPicker;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CustomEmoji)) {
            return false;
        }
        if(!Objects2.equalsNullSafe(this.shortcode, ((CustomEmoji)other).shortcode)) {
            return false;
        }
        if(!Objects2.equalsNullSafe(this.url, ((CustomEmoji)other).url)) {
            return false;
        }
        if(!Objects2.equalsNullSafe(this.staticUrl, ((CustomEmoji)other).staticUrl)) {
            return false;
        }
        if(!Objects2.equalsNullSafe(this.visibleInPicker, ((CustomEmoji)other).visibleInPicker)) {
            return false;
        }
        return Objects2.equalsNullSafe(this.category, ((CustomEmoji)other).category);
    }

    @Override
    public final int hashCode() {
        int shortcodeHash = this.shortcode == null ? 0 : this.shortcode.hashCode();
        int urlHash = this.url == null ? 0 : this.url.hashCode();
        // Folds the five hashes in field order with multiplier 31, and each null field counts as
        // 0. If only shortcode is set, with string hash h, the result is h*31^4 = h*923521,
        // computed in int arithmetic that wraps on overflow.
        return (((shortcodeHash * 0x1F + urlHash) * 0x1F + (this.staticUrl == null ? 0 : this.staticUrl.hashCode())) * 0x1F + (this.visibleInPicker == null ? 0 : this.visibleInPicker.hashCode())) * 0x1F + (this.category == null ? 0 : this.category.hashCode());
    }

    @Override
    public final String toString() {
        // The label reads PleromaCustomEmoji, not the class name, so log searches must use that
        // text.
        return "PleromaCustomEmoji(shortcode=" + this.shortcode + ", url=" + this.url + ", staticUrl=" + this.staticUrl + ", visibleInPicker=" + this.visibleInPicker + ", category=" + this.category + ")";
    }
}
