/*
 * Gson model of an instance's configuration block, holding optional emoji and media-attachment
 * settings, with value equality. Both fields start as null and are only ever read here, so a key
 * missing from the JSON leaves its getter returning null. emojis has no SerializedName, so under
 * Gson's default naming its key is the field name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class GtsInstanceConfiguration {

    private final GtsEmojiConfiguration emojis = null;

    @SerializedName("media_attachments")
    private final GtsMediaConfiguration mediaAttachments = null;

    public final GtsEmojiConfiguration getEmojis() {
        return emojis;
    }

    public final GtsMediaConfiguration getMediaAttachments() {
        return mediaAttachments;
    }

    /**
     * Field comparison is null-safe, so two configurations with both fields null are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GtsInstanceConfiguration)) {
            return false;
        }
        GtsInstanceConfiguration that = (GtsInstanceConfiguration) obj;
        if (!DrawerUtils.equalsNullSafe(emojis, that.emojis)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(mediaAttachments, that.mediaAttachments)) {
            return false;
        }
        return true;
    }

    /**
     * Hash is emojis*31 + mediaAttachments, with null counting as 0, so a configuration with both
     * fields null hashes to 0.
     */
    @Override
    public final int hashCode() {
        GtsEmojiConfiguration gtsEmojiConfiguration = emojis;
        int hashCode = (gtsEmojiConfiguration == null ? 0 : gtsEmojiConfiguration.hashCode()) * 31;
        GtsMediaConfiguration gtsMediaConfiguration = mediaAttachments;
        return hashCode + (gtsMediaConfiguration != null ? gtsMediaConfiguration.hashCode() : 0);
    }

    @Override
    public final String toString() {
        GtsEmojiConfiguration gtsEmojiConfiguration = emojis;
        GtsMediaConfiguration gtsMediaConfiguration = mediaAttachments;
        return "GtsInstanceConfiguration(emojis=" + gtsEmojiConfiguration + ", mediaAttachments=" + gtsMediaConfiguration + ")";
    }
}
