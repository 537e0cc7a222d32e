/*
 * Immutable pair of a timeline type and upload options.
 */
package unnamed;

public final class PairHolder {
    public final TimelineType timelineType;
    public final UploadOptions uploadOptions;

    public PairHolder(TimelineType timelineType, UploadOptions uploadOptions, TimelineKind value) {
        this.timelineType = timelineType;
        this.uploadOptions = uploadOptions;
    }
}
