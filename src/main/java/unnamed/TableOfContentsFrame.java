/*
 * ID3 chapter table-of-contents frame with the id "CTOC": an element id, ordered and top-level
 * flags, child element ids and nested frames.
 */
package unnamed;

import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.Arrays;

public final class TableOfContentsFrame extends Id3Frame {
    public final String[] childElementIds;
    public final String elementId;
    public final boolean isOrdered;
    public final boolean isTopLevel;
    public final Id3Frame[] subFrames;

    public TableOfContentsFrame(String elementId, boolean isOrdered, boolean isTopLevel, String[] childElementIds, Id3Frame[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isOrdered = isOrdered;
        this.isTopLevel = isTopLevel;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TableOfContentsFrame.class != obj.getClass()) {
            return false;
        }
        TableOfContentsFrame tableOfContentsFrame = (TableOfContentsFrame) obj;
        // The arrays are compared by content with Arrays.equals, so separately built frames with
        // the same children are equal.
        if (this.isOrdered != tableOfContentsFrame.isOrdered || this.isTopLevel != tableOfContentsFrame.isTopLevel || !this.elementId.equals(tableOfContentsFrame.elementId) || !Arrays.equals(this.childElementIds, tableOfContentsFrame.childElementIds) || !Arrays.equals(this.subFrames, tableOfContentsFrame.subFrames)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Only the element id and the two flags go into the hash; equal frames still hash the
        // same. Example: ordered and not top-level give (527 + 1) * 31 = 16368, then 16368 * 31 =
        // 507408, plus the element id's hash.
        return this.elementId.hashCode() + ((((527 + (this.isOrdered ? 1 : 0)) * 31) + (this.isTopLevel ? 1 : 0)) * 31);
    }
}
