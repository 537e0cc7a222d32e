package unnamed;

/** The kind of view a media attachment is shown in, one per attachment type. */
public enum MediaViewType {
    IMAGE,
    GIFV,
    VIDEO,
    AUDIO,
    UNKNOWN
}
