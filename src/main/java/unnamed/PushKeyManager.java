package unnamed;

/** Keeps an instance's Web Push keys: the connector's store ([target]) holds them, the private key encrypted. */
public final class PushKeyManager {
    public final DistributorStore target;

    public PushKeyManager(DistributorStore target) {
        this.target = target;
    }
}
