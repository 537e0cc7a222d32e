package unnamed;

/**
 * Adds no members; it only fixes z88's type argument to MisskeyNote.
 */
public final class AdminReportsPager extends z88<MisskeyNote> {
}
