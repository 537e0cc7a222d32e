package unnamed;

/** A push distributor installed on the device, by its package name. */
public final class DistributorKey {
    public final String distributor;

    public DistributorKey(String distributor) {
        this.distributor = distributor;
    }
}
