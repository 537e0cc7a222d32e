package unnamed

/** What the timeline syncs and the emoji preference hand around as their options; it has an empty value. */
interface UploadOptions {
    val emptyValue: Any?
}
