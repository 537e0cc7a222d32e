/*
 * Value object for a custom emoji tied to an instance. Equality, hashing and text form cover all
 * seven fields. The conversion to CustomEmoji2 keeps the display data but drops the instance and
 * the position.
 */
package unnamed;

public final class InstanceEmoji {
    public final String instance;
    public final String shortcode;
    public final int position;
    public final String category;
    public final String url;
    public final String staticUrl;
    public final Boolean visibleInPicker;

    public InstanceEmoji(String instance, String shortcode, int position, String category, String url, String staticUrl, Boolean visibleInPicker) {
        // instance, shortcode and url must be non-null or construction throws. category, staticUrl
        // and visibleInPicker may be null, and hashCode maps a null in any of them to 0.
        instance.getClass();
        shortcode.getClass();
        url.getClass();
        this.instance = instance;
        this.shortcode = shortcode;
        this.position = position;
        this.category = category;
        this.url = url;
        this.staticUrl = staticUrl;
        this.visibleInPicker = visibleInPicker;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getInstance() {
        return this.instance;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getShortcode() {
        return this.shortcode;
    }

    public final String getStaticUrl() {
        return this.staticUrl;
    }

    /**
     * Equal only when all seven fields match. position is compared with !=, the other fields
     * null-safely, so two emojis that both lack a category can still be equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InstanceEmoji)) {
            return false;
        }
        InstanceEmoji instanceEmoji = (InstanceEmoji) other;
        if (!Objects2.equalsNullSafe(this.instance, instanceEmoji.instance) || !Objects2.equalsNullSafe(this.shortcode, instanceEmoji.shortcode)) {
            return false;
        }
        if (instanceEmoji.position != this.position) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.category, instanceEmoji.category) || !Objects2.equalsNullSafe(this.url, instanceEmoji.url) || !Objects2.equalsNullSafe(this.staticUrl, instanceEmoji.staticUrl) || !Objects2.equalsNullSafe(this.visibleInPicker, instanceEmoji.visibleInPicker)) {
            return false;
        }
        return true;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Boolean getVisibleInPicker() {
        return this.visibleInPicker;
    }

    /**
     * Carries category, shortcode, url, staticUrl and visibleInPicker across. Two emojis that
     * differ only by instance or position convert to CustomEmoji2 objects with the same field
     * values.
     */
    public final CustomEmoji2 toAccountFilter() {
        String staticUrl = this.staticUrl;
        Boolean visibleInPicker = this.visibleInPicker;
        return new CustomEmoji2(this.category, this.shortcode, this.url, staticUrl, visibleInPicker);
    }

    @Override
    public final int hashCode() {
        // instance.hashCode() cannot hit a null because the constructor rejects a null instance.
        int shortcodeHash = StringHelpers.hashString(this.instance.hashCode() * 31, 31, this.shortcode);
        int positionHash = HashCodes.mixInt(this.position, shortcodeHash, 31);
        String category = this.category;
        // Fields are folded in the same order that equals checks them, each step multiplying by
        // 31, so equal objects produce equal hashes.
        int urlHash = StringHelpers.hashString((positionHash + (category == null ? 0 : category.hashCode())) * 31, 31, this.url);
        String staticUrl = this.staticUrl;
        int staticUrlHash = (urlHash + (staticUrl == null ? 0 : staticUrl.hashCode())) * 31;
        Boolean visibleInPicker = this.visibleInPicker;
        // Worked example: with staticUrl null and visibleInPicker TRUE, the result is urlHash * 31
        // + 1231, because Boolean.TRUE hashes to 1231.
        return staticUrlHash + (visibleInPicker != null ? visibleInPicker.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text starts with InstanceEmojiEntity rather than the class name, and null fields
        // print as null.
        StringBuilder builder = StringHelpers.startBuilder("InstanceEmojiEntity(instance=", this.instance, ", shortcode=", this.shortcode, ", position=");
        builder.append(this.position);
        builder.append(", category=");
        builder.append(this.category);
        builder.append(", url=");
        StringHelpers.appendAll(builder, this.url, ", staticUrl=", this.staticUrl, ", visibleInPicker=");
        return builder.append(this.visibleInPicker).append(")").toString();
    }
}
