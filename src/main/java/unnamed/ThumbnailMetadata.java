/*
 * Value object holding a single presentation time, compared by exact class and by that one field.
 */
package unnamed;

public final class ThumbnailMetadata implements SpliceCommandBase {
    public final long presentationTimeUs;

    public ThumbnailMetadata(long j) {
        this.presentationTimeUs = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ThumbnailMetadata.class != obj.getClass() || this.presentationTimeUs != ((ThumbnailMetadata) obj).presentationTimeUs) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Equal times give equal hashes, built from ImageViewModel.hashLong plus a fixed 527.
        return ImageViewModel.hashLong(this.presentationTimeUs) + 527;
    }

    public final String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + this.presentationTimeUs;
    }
}
