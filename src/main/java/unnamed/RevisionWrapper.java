package unnamed;

/** A post's earlier or current version as a row of the discovery screen's edit history (DeferredAction4 kind 5 opens it). */
public final class RevisionWrapper implements DiscoveryItem {
    public final StatusRevision revision;

    public RevisionWrapper(StatusRevision revision) {
        this.revision = revision;
    }
}
