package unnamed;

/** The primary or secondary label SyncSettings holds; no file reads one yet. */
public final class SyncLabel {
}
