/*
 * Holds the optional raw_content JSON field of an announcement, with value equality on that
 * string. A null value hashes to 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PleromaAnnouncementExtra {
    @SerializedName("raw_content")
    private final String rawContent = null;

    public final String getRawContent() {
        return rawContent;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PleromaAnnouncementExtra)) {
            return false;
        }
        if (!EqualityUtils.equalsNullSafe(rawContent, ((PleromaAnnouncementExtra) obj).rawContent)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (rawContent == null) {
            return 0;
        }
        return rawContent.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringUtils.concat("PleromaAnnouncementExtra(rawContent=", rawContent, ")");
    }
}
