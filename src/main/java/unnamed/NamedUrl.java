/*
 * ID3 frame that holds an optional label and a URL, with value equality over frame id, label and
 * URL.
 */
package unnamed;

import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.Objects;

public final class NamedUrl extends Id3Frame {
    public final String label;
    public final String url;

    public NamedUrl(String str, String str2, String str3) {
        super(str);
        this.label = str2;
        this.url = str3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a NamedUrl.
        if (obj == null || NamedUrl.class != obj.getClass()) {
            return false;
        }
        NamedUrl namedUrl = (NamedUrl) obj;
        // Label may be null; id and url are dereferenced, so they must be non-null.
        return this.id.equals(namedUrl.id) && Objects.equals(this.label, namedUrl.label) && this.url.equals(namedUrl.url);
    }

    public final int hashCode() {
        int hashCode = HashHelper.accumulate(527, 31, this.id);
        String str = this.label;
        // The hash starts from HashHelper over 527 and the id, then folds in the label (0 when
        // null) and the url with the multiplier 31.
        return this.url.hashCode() + ((hashCode + (str != null ? str.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return new StringBuilder(this.id).append(": url=").append(this.url).toString();
    }
}
