package unnamed;

/**
 * The admin error that asks for a new login (the account is no longer signed in): the callers'
 * name for ReportError.Gone.
 */
public final class ReauthorizeMarker {
    public static final ReportError INSTANCE = ReportError.Gone.INSTANCE;

    private ReauthorizeMarker() {
    }
}
