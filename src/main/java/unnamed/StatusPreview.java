/*
 * Value holder for a status's content text and custom emoji list, compared and hashed on those two
 * fields.
 */
package unnamed;

import java.util.List;

public final class StatusPreview {
    private String content;
    private List<CustomEmoji2> emojis;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusPreview)) {
            return false;
        }
        StatusPreview that = (StatusPreview) other;
        if (!jl3.c(content, that.content)) {
            return false;
        }
        if (!jl3.c(emojis, that.emojis)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = content.hashCode();
        result = result * 31;
        // A null emoji list adds 0; for example, content "a" with null emojis hashes to 97*31 =
        // 3007.
        result += emojis == null ? 0 : emojis.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "StatusPreview(content=" + content + ", emojis=" + emojis + ")";
    }
}
