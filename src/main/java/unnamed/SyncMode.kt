package unnamed

/** How a timeline sync merges the fetched page into the stored list. */
sealed class SyncMode {
    /** The newest page, merged in above the stored items. */
    object REFRESH : SyncMode()

    /** The page after the stored list's end cursor, appended below the stored items. */
    object LATEST : SyncMode()
}

/** The page that fills the gap marker at position. */
class AnchoredSyncMode(val position: Long) : SyncMode()
