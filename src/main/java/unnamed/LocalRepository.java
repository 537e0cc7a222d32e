package unnamed;

/** RepositoryProvider's other kind: a repository over the network client and the input its stream handle opened. */
public final class LocalRepository {
    public final NetworkClient client;
    public final DashboardHolder input;

    public LocalRepository(NetworkClient client, DashboardHolder input) {
        this.client = client;
        this.input = input;
    }
}
