package unnamed;

/** One of the items SyncSettings holds; no file reads one yet. */
public final class SyncItem {
}
