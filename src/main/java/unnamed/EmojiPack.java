/*
 * Holds an emoji pack as mapped by Gson: a map of file entries and a count read from the JSON key
 * files_count, both null until deserialization fills them. equals and hashCode compare both fields
 * null-safely, so packs with equal maps and counts are equal.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public final class EmojiPack {
    private final Map<String, String> files = null;
    @SerializedName("files_count")
    private final Integer filesCount = null;

    public final Map<String, String> getFiles() {
        return this.files;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiPack)) {
            return false;
        }
        EmojiPack emojiPack = (EmojiPack) obj;
        if (!DrawerUtils.equalsNullSafe(this.files, emojiPack.files)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.filesCount, emojiPack.filesCount);
    }

    @Override
    public final int hashCode() {
        Map map = this.files;
        int i = 0;
        // A null field contributes 0; the files hash is multiplied by 31 before the count's hash
        // is added.
        int hashCode = (map == null ? 0 : map.hashCode()) * 31;
        Integer num = this.filesCount;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        Map map = this.files;
        Integer num = this.filesCount;
        return "PleromaEmojiPack(files=" + map + ", filesCount=" + num + ")";
    }
}
