package unnamed;

/**
 * A stored row's id with its version, as QueryRowsLoader reads them.
 */
public final class RowVersion {
    public final long version;
    public final String id;

    public RowVersion(long version, String id) {
        this.version = version;
        this.id = id;
    }
}
